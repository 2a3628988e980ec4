/*
 * Declares a flat set of public int constants, grouped by name into unsuffixed, 0-suffixed and
 * 1-suffixed variants, with no methods or state beyond these values. Every value is distinct, and
 * within each group the values mostly rise by one per letter, broken by a few gaps noted below.
 * Each field is a static final int set from a literal, so javac inlines its value into any class
 * that reads it, and a changed number only reaches those callers once they are recompiled too.
 */
package app.ids;

public final class ResIdsGroupThree {
  /**
   * idMidA through idMidU run without gaps from 2131230963 to 2131230983, continuing directly
   * after idTinyZ (2131230962).
   */
  public static final int idMidA = 2131230963;
  public static final int idMidA0 = 2131231056;
  public static final int idMidB = 2131230964;
  public static final int idMidB0 = 2131231057;
  public static final int idMidC = 2131230965;
  public static final int idMidC0 = 2131231058;
  public static final int idMidD = 2131230966;
  public static final int idMidD0 = 2131231059;
  public static final int idMidE = 2131230967;
  public static final int idMidE0 = 2131231060;
  public static final int idMidF = 2131230968;
  public static final int idMidF0 = 2131231061;
  public static final int idMidG = 2131230969;
  public static final int idMidG0 = 2131231062;
  public static final int idMidH = 2131230970;
  public static final int idMidH0 = 2131231063;
  public static final int idMidI = 2131230971;
  public static final int idMidI0 = 2131231064;
  public static final int idMidJ = 2131230972;
  public static final int idMidJ0 = 2131231065;
  public static final int idMidK = 2131230973;
  public static final int idMidK0 = 2131231066;
  public static final int idMidL = 2131230974;
  public static final int idMidL0 = 2131231067;
  public static final int idMidM = 2131230975;
  public static final int idMidM0 = 2131231068;
  public static final int idMidN = 2131230976;
  public static final int idMidN0 = 2131231069;
  public static final int idMidO = 2131230977;
  public static final int idMidO0 = 2131231070;
  public static final int idMidP = 2131230978;
  public static final int idMidP0 = 2131231071;
  public static final int idMidQ = 2131230979;
  /**
   * The 0-suffixed mid run steps by one from idMidA0 (2131231056) to idMidP0 (2131231071), then
   * jumps by 16 to idMidQ0 at 2131231087 before rising by one again up to idMidZ0.
   */
  public static final int idMidQ0 = 2131231087;
  public static final int idMidR = 2131230980;
  public static final int idMidR0 = 2131231088;
  public static final int idMidS = 2131230981;
  public static final int idMidS0 = 2131231089;
  public static final int idMidT = 2131230982;
  public static final int idMidT0 = 2131231090;
  public static final int idMidU = 2131230983;
  public static final int idMidU0 = 2131231091;
  /**
   * The run breaks here: idMidU is 2131230983 but idMidV is 2131230986, so no constant in this
   * class holds 2131230984 or 2131230985; idMidX skips two more, going from 2131230987 to
   * 2131230990.
   */
  public static final int idMidV = 2131230986;
  public static final int idMidV0 = 2131231092;
  public static final int idMidW = 2131230987;
  public static final int idMidW0 = 2131231093;
  public static final int idMidX = 2131230990;
  public static final int idMidX0 = 2131231094;
  public static final int idMidY = 2131230991;
  public static final int idMidY0 = 2131231095;
  public static final int idMidZ = 2131230992;
  public static final int idMidZ0 = 2131231096;
  /**
   * idTinyA (2131230886) is the smallest value in the class even though it is declared after all
   * the mid constants, and it stands 52 below idTinyB, so declaration order does not follow
   * numeric order.
   */
  public static final int idTinyA = 2131230886;
  /**
   * idTinyA0 (2131230993) follows idMidZ (2131230992) directly, and idTinyA1 (2131231097) likewise
   * follows idMidZ0 (2131231096).
   */
  public static final int idTinyA0 = 2131230993;
  public static final int idTinyA1 = 2131231097;
  public static final int idTinyB = 2131230938;
  public static final int idTinyB0 = 2131230994;
  public static final int idTinyB1 = 2131231098;
  public static final int idTinyC = 2131230939;
  public static final int idTinyC0 = 2131230995;
  public static final int idTinyC1 = 2131231099;
  public static final int idTinyD = 2131230940;
  public static final int idTinyD0 = 2131230996;
  public static final int idTinyD1 = 2131231100;
  public static final int idTinyE = 2131230941;
  public static final int idTinyE0 = 2131230997;
  public static final int idTinyE1 = 2131231101;
  public static final int idTinyF = 2131230942;
  public static final int idTinyF0 = 2131230998;
  public static final int idTinyF1 = 2131231102;
  public static final int idTinyG = 2131230943;
  public static final int idTinyG0 = 2131230999;
  /**
   * Only idTinyA through idTinyH have a 1-suffixed form; idTinyA1 to idTinyF1 are consecutive,
   * while idTinyG1 and idTinyH1 jump to 2131231131 and 2131231194.
   */
  public static final int idTinyG1 = 2131231131;
  public static final int idTinyH = 2131230944;
  public static final int idTinyH0 = 2131231000;
  public static final int idTinyH1 = 2131231194;
  public static final int idTinyI = 2131230945;
  public static final int idTinyI0 = 2131231001;
  public static final int idTinyJ = 2131230946;
  public static final int idTinyJ0 = 2131231002;
  public static final int idTinyK = 2131230947;
  public static final int idTinyK0 = 2131231003;
  public static final int idTinyL = 2131230948;
  public static final int idTinyL0 = 2131231004;
  public static final int idTinyM = 2131230949;
  /**
   * The 0-suffixed tiny run has a gap here: idTinyL0 is 2131231004 and idTinyM0 is 2131231006, so
   * no constant in this class holds 2131231005.
   */
  public static final int idTinyM0 = 2131231006;
  public static final int idTinyN = 2131230950;
  public static final int idTinyN0 = 2131231007;
  public static final int idTinyO = 2131230951;
  public static final int idTinyO0 = 2131231008;
  public static final int idTinyP = 2131230952;
  public static final int idTinyP0 = 2131231009;
  public static final int idTinyQ = 2131230953;
  /**
   * Two more gaps follow: idTinyQ0 skips two values after idTinyP0, and idTinyR0 jumps from
   * 2131231012 to 2131231028, after which idTinyR0 to idTinyZ0 are consecutive up to 2131231036.
   */
  public static final int idTinyQ0 = 2131231012;
  public static final int idTinyR = 2131230954;
  public static final int idTinyR0 = 2131231028;
  public static final int idTinyS = 2131230955;
  public static final int idTinyS0 = 2131231029;
  public static final int idTinyT = 2131230956;
  public static final int idTinyT0 = 2131231030;
  public static final int idTinyU = 2131230957;
  public static final int idTinyU0 = 2131231031;
  public static final int idTinyV = 2131230958;
  public static final int idTinyV0 = 2131231032;
  public static final int idTinyW = 2131230959;
  public static final int idTinyW0 = 2131231033;
  public static final int idTinyX = 2131230960;
  public static final int idTinyX0 = 2131231034;
  public static final int idTinyY = 2131230961;
  public static final int idTinyY0 = 2131231035;
  public static final int idTinyZ = 2131230962;
  public static final int idTinyZ0 = 2131231036;
}
