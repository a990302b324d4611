/*
 * Maps an integer flag to a dotted class-name string under the com.android.splus.sdk prefix, and
 * for many flags also passes six boolean arguments to the object returned by
 * FuctionManager.getFuctionManager(). A single static method does both jobs in one switch, so each
 * call can send those arguments even if the caller only wants the name. The only state outside the
 * method is whatever that manager object holds; the method keeps no state of its own and never
 * reads anything back from the manager. Flags without a matching case still return a string: the
 * bare prefix followed by a dot.
 */
package com.android.splus.sdk.apiinterface;

/**
 * Holds only the static lookup below and no fields, so no instance is needed. The mapping lives
 * entirely in the switch, and adding a flag means adding a case there.
 */
public class ClassConstants {

	/**
	 * Picks a suffix for flag in the switch, logs the full name, then returns the prefix with that
	 * suffix appended. The prefix is added on every path, including the default, so the result is
	 * never null or empty. Flag 3, for example, returns com.android.splus.sdk._uc._UC with no
	 * manager call, while flag 55 first calls setValue(true, true, true, true, true, false) and
	 * then returns com.android.splus.sdk._tbt._TBT. No range check is made on flag, so negative or
	 * very large values go to the default branch.
	 */
	public static String getClassPackName(int flag) {
		// Returned unchanged for channels that have no dedicated class
		String className = "_splussdk._SplusSdk";
		// The keys run from 0 up to 3360000 with many gaps. Java's switch on int handles sparse
		// keys directly, so a flag that is not listed, such as 7, 29 or 49, simply reaches the
		// default branch. No exception is thrown for those values.
		switch (flag) {
		// Flag 0 assigns a name but makes no manager call, so this branch leaves the manager's
		// arguments untouched.
		case 0:
			className = "_test._Test";
			break;
		// Each branch that calls setValue does so before it assigns className. The relative order
		// of those two steps has no effect on the returned string, because className is a local
		// variable. Flag 1 gives the same suffix and the same six arguments (all false) as flag
		// 249, so the two flags behave identically.
		case 1:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_tapplus.LinkTapplus";
			break;
		// Flag 2 produces the same suffix and the same arguments (five false, then true) as flag
		// 248. Changing one without the other would make the two flags diverge.
		case 2:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_linksdk.GoogleSDK";
			break;
		// Flags 3 through 10 only assign a name and skip setValue, so looking up one of them sends
		// nothing to the manager.
		case 3:
			className = "_uc._UC";
			break;
		case 4:
			className = "_360._360";
			break;
		case 5:
			className = "_dl._DL";
			break;
		case 6:
			className = "_xiaomi._XIAOMI";
			break;
		// No case exists for 7, so flag 7 falls to the default branch and returns the bare prefix
		// with its trailing dot.
		case 8:
			className = "_gfan._GFAN";
			break;
		case 9:
			className = "_oppo._OPPO";
			break;
		case 10:
			className = "_wdj._WDJ";
			break;
		// Flag 16 shares its suffix with flag 191, but the arguments differ: 16 sends true only in
		// the third position, while 191 sends all false. The name returned is the same, but the
		// manager receives different arguments depending on which flag was used.
		case 16:
			FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
			className = "_tencent._Tencent";
			break;
		// From 17 up to 27, each listed flag assigns a suffix and makes no manager call. Flags 18,
		// 19 and 20 have no case and go to the default.
		case 17:
			className = "_lenovo._LENOVO";
			break;
		case 21:
			className = "_kk._KK";
			break;
		case 22:
			className = "_mz._MZ";
			break;
		case 23:
			className = "_vivo._VIVO";
			break;
		case 24:
			className = "_bd._BD";
			break;
		case 25:
			className = "_yiwan._YIWAN";
			break;
		case 26:
			className = "_ouwan._OUWAN";
			break;
		case 27:
			className = "_mzw._MZWan";
			break;
		// Flag 28 is one of many branches that pass false for the first five arguments and true
		// for the sixth. The pattern is written out literally in every such case rather than
		// shared.
		case 28:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_maopao._MAOPAO";
			break;
		// Flags 30 to 48 also skip setValue. Of the numbers in that range, 38 has no case and
		// returns the bare prefix.
		case 30:
			className = "_az._AZ";
			break;
		case 31:
			className = "_kp._KP";
			break;
		case 32:
			className = "_jingli._JingLi";
			break;
		case 33:
			className = "_egame._EGame";
			break;
		case 34:
			className = "_bykr._BYKR";
			break;
		case 35:
			className = "_aiqiyi._Aiqiyi";
			break;
		case 36:
			className = "_pptv._PPTV";
			break;
		case 37:
			className = "_37wan._37Wan";
			break;
		case 39:
			className = "_3g._3GGame";
			break;
		case 40:
			className = "_mmy._MMYGame";
			break;
		case 41:
			className = "_feiliu._FeiLiu";
			break;
		case 42:
			className = "_jolo._JOLO";
			break;
		case 43:
			className = "_mshop._MShop";
			break;
		case 44:
			className = "_g4399._G4399";
			break;
		case 45:
			className = "_sougou._Sougou";
			break;
		case 46:
			className = "_bf._BF";
			break;
		case 47:
			className = "_unipay._UniPay";
			break;
		case 48:
			className = "_mm._MM";
			break;
		// The stacked labels 50 and 98 fall through to one assignment, so both flags return the
		// same suffix and neither makes a manager call.
		case 50:
		case 98:
			className = "_r2._R2";
			break;
		// Flag 51 sends the same arguments as flag 16, true only in the third position, but it
		// maps to a different suffix.
		case 51:
			FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
			className = "_xy._XY";
			break;
		// Flag 53 sets the fourth and sixth arguments to true. Flags 87, 247 and 61678 send this
		// same pattern with their own suffixes.
		case 53:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, true);
			className = "_sina._SINA";
			break;
		case 54:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_you49._You49";
			break;
		// Flag 55 is the only branch that sends true for the first five arguments and false for
		// the sixth. The returned name for flag 55 is com.android.splus.sdk._tbt._TBT.
		case 55:
			FuctionManager.getFuctionManager().setValue(true, true, true, true, true, false);
			className = "_tbt._TBT";
			break;
		// Flags 56 and 65 send an identical pattern (three false, then three true) but return
		// different suffixes.
		case 56:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, true, true);
			className = "_yk._YK";
			break;
		// Four labels, 58, 93, 151 and 182, share this body. Each of them returns the same suffix
		// and none calls setValue, so adding another flag to this group needs only another case
		// label.
		case 58:
		case 93:
		case 151:
		case 182:
			className = "_tw._TW";
			break;
		// Flag 59 sends true only in the first argument position. Flags 63 and 187 use the same
		// pattern.
		case 59:
			FuctionManager.getFuctionManager().setValue(true, false, false, false, false, false);
			className = "_yaya._YAYA";
			break;
		case 60:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, true, true);
			className = "_lewan._LeWan";
			break;
		case 61:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_lb._LB";
			break;
		case 62:
			className = "_atm._ATM";
			break;
		case 63:
			FuctionManager.getFuctionManager().setValue(true, false, false, false, false, false);
			className = "_yyh._YYH";
			break;
		case 65:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, true, true);
			className = "_shoumeng._ShouMeng";
			break;
		case 66:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_leyou._LEYOU";
			break;
		// Flag 67 and flag 71 below return the same suffix. Flag 67 sends true in the first and
		// fifth positions, while 71 sends all false, so the name alone does not tell which
		// arguments reached the manager.
		case 67:
			FuctionManager.getFuctionManager().setValue(true, false, false, false, true, false);
			className = "_kw._KW";
			break;
		case 68:
			FuctionManager.getFuctionManager().setValue(false, false, true, false, true, false);
			className = "_ld._Ld";
			break;
		case 70:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yl._YL";
			break;
		// This second branch for the suffix shared with flag 67 sends all six arguments as false.
		case 71:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_kw._KW";
			break;
		// Flags 75 and 126 send the same pattern: third, fourth and sixth true, the rest false.
		case 75:
			FuctionManager.getFuctionManager().setValue(false, false, true, true, false, true);
			className = "_shuyou._SHUYOU";
			break;
		case 76:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, true, true);
			className = "_nmb._NMB";
			break;
		case 79:
			FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
			className = "_zy._ZY";
			break;
		case 80:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_ls._LS";
			break;
		case 81:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, true, true);
			className = "_cb._CB";
			break;
		case 83:
			className = "_efunfun._Efunfun";
			break;
		case 85:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yw._YW";
			break;
		case 87:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, true);
			className = "_yyGame._YYGame";
			break;
		case 88:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
			className = "_yyPC._YYPC";
			break;
		case 89:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_ddWan._DDWan";
			break;
		case 90:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
			className = "_hiBOX._HiBOX";
			break;
		case 91:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_wYW._WYW";
			break;
		// Flag 96 sends true in the first, third, fourth and sixth positions. No other branch uses
		// that combination.
		case 96:
			FuctionManager.getFuctionManager().setValue(true, false, true, true, false, true);
			className = "_ldmb._LdMB";
			break;
		// Flag 97 sends false for the first two arguments and true for the remaining four.
		case 97:
			FuctionManager.getFuctionManager().setValue(false, false, true, true, true, true);
			className = "_jsy._JSY";
			break;
		case 102:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_lhh._LHH";
			break;
		case 103:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_guopan._XX";
			break;
		// Flags 104 and 127 share the pattern true, false, false, true, false, true but return
		// different suffixes.
		case 104:
			FuctionManager.getFuctionManager().setValue(true, false, false, true, false, true);
			className = "_itools._ITOOLS";
			break;
		// Flags 105 and 218 only break, so className still holds its starting value and no manager
		// call is made. Flag 105 therefore returns com.android.splus.sdk._splussdk._SplusSdk.
		case 105:
		case 218:
			break;
		case 106:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_anfeng._ANFENG";
			break;
		case 111:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_caohua._CAOHUA";
			break;
		case 112:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_cc._CC";
			break;
		case 113:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_lvanclub._LvanClub";
			break;
		case 114:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_xyouxiqun._XYOUXIQUN";
			break;
		case 115:
			FuctionManager.getFuctionManager().setValue(true, false, false, false, true, false);
			className = "_pj._PJ";
			break;
		case 116:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_kaopu._KAOPU";
			break;
		case 117:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_mgwan._MGWAN";
			break;
		case 118:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
			className = "_kdbus._KDBUS";
			break;
		case 119:
			FuctionManager.getFuctionManager().setValue(true, false, false, false, false, true);
			className = "_kugo._KUGO";
			break;
		case 120:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_lffan._LFFAN";
			break;
		// Flag 121 sends true for all six arguments. Flags 234, 235 and 2344 do the same, and no
		// other branch does.
		case 121:
			FuctionManager.getFuctionManager().setValue(true, true, true, true, true, true);
			className = "_lingyou._LINGYOU";
			break;
		case 122:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
			className = "_yumi._YUMI";
			break;
		case 123:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_huli._HULI";
			break;
		case 125:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_jugame._JUGAME";
			break;
		case 126:
			FuctionManager.getFuctionManager().setValue(false, false, true, true, false, true);
			className = "_ff._FF";
			break;
		case 127:
			FuctionManager.getFuctionManager().setValue(true, false, false, true, false, true);
			className = "_ql._QL";
			break;
		case 128:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_qk._QK";
			break;
		case 129:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_xunlei._XUNLEI";
			break;
		case 130:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_aimei._AIMEI";
			break;
		case 131:
			FuctionManager.getFuctionManager().setValue(true, false, false, true, false, false);
			className = "_forgame._ForGame";
			break;
		case 132:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_japan._Japan";
			break;
		case 134:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_s7273._S7273";
			break;
		case 135:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_asyx._ASYX";
			break;
		case 137:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youyoucun._YOUYOUCUN";
			break;
		case 139:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_moping._MOPING";
			break;
		case 140:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_eagame._EAGame";
			break;
		case 146:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_qy._QY";
			break;
		case 147:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_jm._JM";
			break;
		case 148:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_nd._ND";
			break;
		case 149:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yaowan._YAOWAN";
			break;
		case 150:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_qitianledi._QITIANLEDI";
			break;
		case 154:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_baoruan._BAORUAN";
			break;
		case 155:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_s07073._S07073";
			break;
		case 156:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_douwan._DOUWAN";
			break;
		case 157:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_benshouji._BENSHOUJI";
			break;
		case 158:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_languang._LANGUANG";
			break;
		case 162:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_shenqi._SHENQI";
			break;
		case 163:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youleyuan._YOULEYUAN";
			break;
		case 164:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_dianyou._DIANYOU";
			break;
		case 167:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youxitanzi._YOUXITANZI";
			break;
		case 168:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_renxinyou._RENXINYOU";
			break;
		case 169:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_pengyouwan._PENGYOUWAN";
			break;
		case 170:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_jinritoutiao._JINRITOUTIAO";
			break;
		case 171:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_neihanduanzi._NEIHANDUANZI";
			break;
		case 172:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yeshen._YESHEN";
			break;
		case 178:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_tiantianyouxi._TIANTIANYOUXI";
			break;
		case 179:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_haima._HAIMA";
			break;
		case 180:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_atet._ATET";
			break;
		case 181:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yinhu._YINHU";
			break;
		case 183:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_liulian._LIULIAN";
			break;
		case 184:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_qijiazi._QIJIAZI";
			break;
		case 185:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_qianbao._QIANBAO";
			break;
		case 187:
			FuctionManager.getFuctionManager().setValue(true, false, false, false, false, false);
			className = "_fenghuang._FENGHUANG";
			break;
		case 188:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
			className = "_pubagame._Pubagame";
			break;
		case 189:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_papa._PAPA";
			break;
		case 190:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_shunwang._SHUNWANG";
			break;
		// Flag 191 reuses the suffix of flag 16 but sends all false. This is the only difference
		// between the two lookups.
		case 191:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_tencent._Tencent";
			break;
		case 192:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_moge._MoGe";
			break;
		case 193:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_damai._DAMAI";
			break;
		case 194:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_meitu._MEITU";
			break;
		case 195:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_quanminzhushou._QUANMINZHUSHOU";
			break;
		case 196:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_anqu._ANQU";
			break;
		case 197:
			FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
			className = "_kuaiyong._KUAIYONG";
			break;
		case 199:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_shuowan._SHUOWAN";
			break;
		case 200:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_liulian_xm._LIULIAN_XM";
			break;
		case 203:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_btwan._BTWAN";
			break;
		case 205:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youxia._YOUXIA";
			break;
		case 206:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_xiaoqi._XIAOQI";
			break;
		case 207:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_baowan._BAOWAN";
			break;
		case 208:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_bingqu._BINGQUS";
			break;
		case 209:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_dianyoutwo._DIANYOUTWO";
			break;
		case 210:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_zhongchuan._ZHONGCHUAN";
			break;
		case 215:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_xd178sdk._XD178SDK";
			break;
		case 216:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_whxb._WHXB";
			break;
		case 217:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_qimi._QIMI";
			break;
		case 219:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_feiyou._FEIYOU";
			break;
		case 223:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youxifan._YOUXIFAN";
			break;
		case 224:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_gmsdk._GMSDK";
			break;
		case 226:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_ttgame._TTGAME";
			break;
		case 227:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_sjoy._SJOY";
			break;
		case 228:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_longxia._LONGXIA";
			break;
		case 229:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_tsysdk._TSYSDK";
			break;
		case 230:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_yanmen._YANMEN";
			break;
		case 231:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_moguwan._MOGUWAN";
			break;
		case 232:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_s3899._S3899";
			break;
		case 233:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yunqun._YUNQUN";
			break;
		// Flags 234 and 235 both send six true values, matching flag 121 and flag 2344.
		case 234:
			FuctionManager.getFuctionManager().setValue(true, true, true, true, true, true);
			className = "_play800._Play800";
			break;
		case 235:
			FuctionManager.getFuctionManager().setValue(true, true, true, true, true, true);
			className = "_duokemeng._DUOKEMENG";
			break;
		case 236:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_s1881wan._S1881WAN";
			break;
		case 239:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_bibisdk._BIBISDK";
			break;
		case 241:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youpaopao._YOUPAOPAO";
			break;
		case 242:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_bdgame._BDGAME";
			break;
		case 243:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yanmeng._YANMENG";
			break;
		case 245:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_zhizunbao._ZHIZUNBAO";
			break;
		case 246:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_qishisdk._QISHISDK";
			break;
		// Flag 247 sends the fourth and sixth arguments as true, the same pattern as flag 53.
		case 247:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, true);
			className = "_linksdk.LINKSDK";
			break;
		// Flag 248 repeats both the suffix and the arguments of flag 2, so a change made to one of
		// these two cases should be mirrored in the other.
		case 248:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_linksdk.GoogleSDK";
			break;
		// Flag 249 repeats the suffix and the all-false arguments of flag 1.
		case 249:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_tapplus.LinkTapplus";
			break;
		case 250:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_linksdk.HuaWei";
			break;
		case 251:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_linksdk.GooglePlay";
			break;
		case 252:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_linksdk.AmazonSDK";
			break;
		case 253:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_leqisdk._LEQISDK";
			break;
		case 254:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_wyrxsdk._WYRX";
			break;
		case 255:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_shouyoubang._SHOUYOUBANG";
			break;
		case 256:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youbaosdk._YOUBAO";
			break;
		case 257:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_meishengsdk._MEISHENG";
			break;
		case 258:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_xiaoyaoyou._XIAOYAOYOU";
			break;
		case 259:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_liukwsdk._LIUKW";
			break;
		case 260:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_papayou._PAPAYOU";
			break;
		case 261:
			FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
			className = "_huiwan._HUIWAN";
			break;
		case 262:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_aileyouxi._AILEYOUXI";
			break;
		case 263:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_tianzhuo._TIANZHUO";
			break;
		case 266:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_zhiyusdk._ZHIYUSDK";
			break;
		case 267:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_tanglang._TANGLANG";
			break;
		case 268:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_kunda._KUNDA";
			break;
		case 269:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_tclsdk._TCLSDK";
			break;
		case 270:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_niguang._NIGUANG";
			break;
		case 271:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_sanxing._SANXING";
			break;
		case 272:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_s76ap._S76AP";
			break;
		case 279:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_wqksdk._WQK";
			break;
		case 280:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_s9669._S9669";
			break;
		case 282:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youximaosdk._YOUXIMAO";
			break;
		case 283:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_landiesdk._LANDIE";
			break;
		case 284:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_sanlingyysdk._SANLINGYY";
			break;
		case 285:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_bianwjsdk._BIANWJ";
			break;
		case 286:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_s9377._S9377";
			break;
		case 287:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_jingding._JingDing";
			break;
		case 288:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_jufeng._JUFENG";
			break;
		case 289:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_kugame._KUGAME";
			break;
		case 290:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_aiwansdk._AIWAN";
			break;
		case 291:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_xingyuhlsdk._XINGYUHL";
			break;
		case 292:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_uu898._UU898";
			break;
		case 293:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yileyou._YILEYOU";
			break;
		case 294:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_xintiao._XINTIAO";
			break;
		// Flags 295 and 296 send true in the third and sixth positions. Flag 197 uses the same
		// pattern.
		case 295:
			FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
			className = "_asyxnew._ASYXNEW";
			break;
		case 296:
			FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
			className = "_haobang._HAOBANG";
			break;
		case 298:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yaoxing._YAOXING";
			break;
		case 299:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_s2166._S2166";
			break;
		case 300:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_shunwan._SHUNWAN";
			break;
		case 301:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_aichangwan._AICHANGWAN";
			break;
		case 302:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_azhan._AZHAN";
			break;
		case 303:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_tongchengyou._TONGCHENGYOU";
			break;
		case 304:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_s37376._S37376";
			break;
		case 305:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_ywan._YWAN";
			break;
		case 306:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_hongshouzhi._HONGSHOUZHI";
			break;
		case 307:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_shalousk._SHALOUSK";
			break;
		case 308:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_huixianghe._HUIXIANGHE";
			break;
		case 309:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_xuanyou._XUANYOU";
			break;
		case 310:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_dashuhuyu._DASHUHUYU";
			break;
		case 311:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_shuangzihy._SHUANGZIHY";
			break;
		case 312:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_s817wan._S817WAN";
			break;
		case 313:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_yaowang._YAOWANG";
			break;
		case 314:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_luanma._LUANMA";
			break;
		case 315:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_youmowan._YOUMOWAN";
			break;
		case 316:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_xyhy._XYHY";
			break;
		case 317:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_jidian._JIDIAN";
			break;
		case 319:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_s256G._S256G";
			break;
		case 320:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_tianqv._TIANQV";
			break;
		case 321:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_s5136j._S5136J";
			break;
		case 322:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_tianyu._TIANYU";
			break;
		case 323:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_yixin._YIXIN";
			break;
		case 324:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_oacg._OACG";
			break;
		case 325:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_57aw._57AW";
			break;
		case 326:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_youxun._YOUXUN";
			break;
		case 327:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yiwanyx._YIWANYX";
			break;
		case 328:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youxiduo._YOUXIDUO";
			break;
		case 329:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_ruyou._RUYOU";
			break;
		case 330:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_lexiao._LEXIAO";
			break;
		case 331:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_yikeyou._YIKEYOU";
			break;
		case 332:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youxiying._YOUXIYING";
			break;
		case 333:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_lewanwuxian._LEWANWUXIAN";
			break;
		case 334:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_kangningyx._KANGNINGYX";
			break;
		case 335:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_youyou._YOUYOU";
			break;
		case 336:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_jianguo._JIANGUO";
			break;
		case 337:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_s8090._S8090";
			break;
		case 338:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_shouyoumi._SHOUYOUMI";
			break;
		case 340:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_baoliandeng._BAOLIANDENG";
			break;
		case 341:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_xingyunyx._XINGYUNYX";
			break;
		// From flag 342 through 349, the branches only assign a name, unlike flags 335 to 341 just
		// above, which all call setValue. Flag 344 has no case and returns the bare prefix.
		case 342:
			className = "_moguyx._MOGUYX";
			break;
		case 343:
			className = "_douhu._DOUHU";
			break;
		case 345:
			className = "_xuhe._XUHE";
			break;
		case 346:
			className = "_7gwan._7GWAN";
			break;
		case 347:
			className = "_diyisp._DIYISP";
			break;
		case 348:
			className = "_linksdk.LunqiSDK";
			break;
		case 349:
			className = "_linksdk.LEIDIAN";
			break;
		// The keys jump here from 349 to 1111. Every value in between that is not listed, for
		// example 500, goes to the default branch.
		case 1111:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_caike._CAIKE";
			break;
		case 1211:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_lw._LW";
			break;
		case 2005:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
			className = "_xiangtong._XIANGTONG";
			break;
		// Flag 2344 sends six true values, the same as flag 121.
		case 2344:
			FuctionManager.getFuctionManager().setValue(true, true, true, true, true, true);
			className = "_play800shuyou._Play800ShuYou";
			break;
		// Flag 3333 assigns a name without any manager call.
		case 3333:
			className = "_yy._YY";
			break;
		case 9999:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_kuaiwan._KUAIWAN";
			break;
		case 20005:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_vqs._VQS";
			break;
		case 61678:
			FuctionManager.getFuctionManager().setValue(false, false, false, true, false, true);
			className = "_suning._SuNing";
			break;
		case 66666:
			FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
			className = "_kuaifa._KUAIFA";
			break;
		// 3360000 is the largest key. It makes no manager call and still fits easily in an int.
		case 3360000:
			className = "_jinshan._JinShan";
			break;
		// An unmatched flag sets an empty suffix, so the method returns com.android.splus.sdk.
		// with a trailing dot and nothing after it. No manager call is made on this path, and the
		// starting value of className is discarded.
		default:
			className = "";
			break;
		}
     // This log line builds the same concatenation as the return statement below, but separately.
     // A change to the prefix must be made in both places for the log to match the result.
     SDKLog.d("test", "className:com.android.splus.sdk."+className);
		// The prefix is joined to the suffix chosen above. Flag 0 yields
		// com.android.splus.sdk._test._Test, flag 105 keeps the starting value, and an unlisted
		// flag yields only the prefix with its trailing dot.
		return "com.android.splus.sdk." + className;
	}

}
