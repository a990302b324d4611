#!/bin/sh
# Build step (run by Maven from target/): puts each AAR's classes.jar into classes/ and writes an R class for each
# AAR package from its R.txt, numbering every (type, name) once across all AARs, as an app build would merge them.
set -e
mkdir -p classes aar-jars generated-sources/aar-r
for a in aar/*.aar; do
  n=aar-jars/$(basename "$a" .aar)
  mkdir -p "$n"
  (cd "$n" && unzip -qo "../../$a" classes.jar AndroidManifest.xml 'R.txt' 2>/dev/null || true)
  [ -f "$n/classes.jar" ] && (cd classes && unzip -qo "../$n/classes.jar")
done
for n in aar-jars/*; do
  [ -s "$n/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  echo "$pkg $n/R.txt"
done | sort -u -k1,1 | awk -v out=generated-sources/aar-r '
  { pkgs[NR] = $1; files[NR] = $2 }
  END {
    next_id = 2113929216  # 0x7e000000, below the app package range
    for (i = 1; i in pkgs; i++) {
      pkg = pkgs[i]; dir = out "/" pkg; gsub(/\./, "/", dir)
      system("mkdir -p " dir); f = dir "/R.java"
      print "package " pkg ";\npublic final class R {" > f
      cur = ""
      while ((getline line < files[i]) > 0) {
        split(line, w, " ")
        if (w[2] != cur) { if (cur != "") print "  }" > f; cur = w[2]; print "  public static final class " cur " {" > f }
        if (w[1] == "int[]") {
          v = line; sub(/^[^{]*/, "", v); print "    public static final int[] " w[3] " = " v ";" > f
        } else if (w[2] == "styleable") {
          print "    public static final int " w[3] " = " w[4] ";" > f
        } else {
          key = w[2] "/" w[3]
          if (!(key in ids)) ids[key] = next_id++
          print "    public static final int " w[3] " = " ids[key] ";" > f
        }
      }
      close(files[i])
      if (cur != "") print "  }" > f
      print "}" > f; close(f)
    }
  }'
