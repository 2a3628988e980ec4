/*
 * Declares public int constants in big and small name groups, each with unsuffixed, 0-suffixed and
 * 1-suffixed variants, and no methods or mutable state. All values are distinct, and the groups
 * interlock numerically: the unsuffixed small and big constants, then small 0, big 0 and small 1,
 * form a nearly continuous range from 2131165361 to 2131165528, with the four big 1-suffixed
 * values set apart above it. Each field is a compile-time constant that javac copies into the
 * classes reading it, so editing a value requires recompiling those callers.
 */
package app.ids;

public final class ResIdsGroupTwo {
  /**
   * idBigA to idBigH step by one from 2131165405, which follows idSmallZ (2131165404) directly.
   */
  public static final int idBigA = 2131165405;
  /**
   * idBigA0 (2131165476) comes right after idSmallZ0 (2131165475), so the small 0-suffixed run
   * leads straight into the big one.
   */
  public static final int idBigA0 = 2131165476;
  /**
   * Only idBigA through idBigD have a 1-suffixed form, and their values 2131165650 to 2131165653
   * lie well above every other constant here.
   */
  public static final int idBigA1 = 2131165650;
  public static final int idBigB = 2131165406;
  public static final int idBigB0 = 2131165477;
  public static final int idBigB1 = 2131165651;
  public static final int idBigC = 2131165407;
  public static final int idBigC0 = 2131165478;
  public static final int idBigC1 = 2131165652;
  public static final int idBigD = 2131165408;
  public static final int idBigD0 = 2131165479;
  public static final int idBigD1 = 2131165653;
  public static final int idBigE = 2131165409;
  public static final int idBigE0 = 2131165480;
  public static final int idBigF = 2131165410;
  public static final int idBigF0 = 2131165481;
  public static final int idBigG = 2131165411;
  public static final int idBigG0 = 2131165482;
  public static final int idBigH = 2131165412;
  public static final int idBigH0 = 2131165483;
  /**
   * idBigI jumps to 2131165432, leaving 2131165413 to 2131165431 without a constant in this class;
   * idBigI to idBigZ are then consecutive up to 2131165449.
   */
  public static final int idBigI = 2131165432;
  public static final int idBigI0 = 2131165484;
  public static final int idBigJ = 2131165433;
  public static final int idBigJ0 = 2131165485;
  public static final int idBigK = 2131165434;
  public static final int idBigK0 = 2131165486;
  public static final int idBigL = 2131165435;
  public static final int idBigL0 = 2131165487;
  public static final int idBigM = 2131165436;
  public static final int idBigM0 = 2131165488;
  public static final int idBigN = 2131165437;
  public static final int idBigN0 = 2131165489;
  public static final int idBigO = 2131165438;
  public static final int idBigO0 = 2131165490;
  public static final int idBigP = 2131165439;
  public static final int idBigP0 = 2131165491;
  public static final int idBigQ = 2131165440;
  public static final int idBigQ0 = 2131165492;
  public static final int idBigR = 2131165441;
  public static final int idBigR0 = 2131165493;
  public static final int idBigS = 2131165442;
  public static final int idBigS0 = 2131165494;
  public static final int idBigT = 2131165443;
  /**
   * idBigS0 is 2131165494 and idBigT0 is 2131165496, so the big 0-suffixed run skips one value
   * here before continuing to idBigZ0 at 2131165502.
   */
  public static final int idBigT0 = 2131165496;
  public static final int idBigU = 2131165444;
  public static final int idBigU0 = 2131165497;
  public static final int idBigV = 2131165445;
  public static final int idBigV0 = 2131165498;
  public static final int idBigW = 2131165446;
  public static final int idBigW0 = 2131165499;
  public static final int idBigX = 2131165447;
  public static final int idBigX0 = 2131165500;
  public static final int idBigY = 2131165448;
  public static final int idBigY0 = 2131165501;
  public static final int idBigZ = 2131165449;
  public static final int idBigZ0 = 2131165502;
  /**
   * idSmallA (2131165361) is the lowest value in the class; idSmallA to idSmallO rise by one up to
   * 2131165375.
   */
  public static final int idSmallA = 2131165361;
  /**
   * idSmallA0 to idSmallZ0 run unbroken from 2131165450, one above idBigZ, to 2131165475, so each
   * letter's 0 value is 2131165450 plus its position counting A as zero; for example idSmallE0 is
   * 2131165450 + 4 = 2131165454.
   */
  public static final int idSmallA0 = 2131165450;
  /**
   * idSmallA1 to idSmallZ1 likewise run unbroken from 2131165503, directly after idBigZ0, up to
   * 2131165528; idSmallM1, twelve letters after A, is 2131165515.
   */
  public static final int idSmallA1 = 2131165503;
  public static final int idSmallB = 2131165362;
  public static final int idSmallB0 = 2131165451;
  public static final int idSmallB1 = 2131165504;
  public static final int idSmallC = 2131165363;
  public static final int idSmallC0 = 2131165452;
  public static final int idSmallC1 = 2131165505;
  public static final int idSmallD = 2131165364;
  public static final int idSmallD0 = 2131165453;
  public static final int idSmallD1 = 2131165506;
  public static final int idSmallE = 2131165365;
  public static final int idSmallE0 = 2131165454;
  public static final int idSmallE1 = 2131165507;
  public static final int idSmallF = 2131165366;
  public static final int idSmallF0 = 2131165455;
  public static final int idSmallF1 = 2131165508;
  public static final int idSmallG = 2131165367;
  public static final int idSmallG0 = 2131165456;
  public static final int idSmallG1 = 2131165509;
  public static final int idSmallH = 2131165368;
  public static final int idSmallH0 = 2131165457;
  public static final int idSmallH1 = 2131165510;
  public static final int idSmallI = 2131165369;
  public static final int idSmallI0 = 2131165458;
  public static final int idSmallI1 = 2131165511;
  public static final int idSmallJ = 2131165370;
  public static final int idSmallJ0 = 2131165459;
  public static final int idSmallJ1 = 2131165512;
  public static final int idSmallK = 2131165371;
  public static final int idSmallK0 = 2131165460;
  public static final int idSmallK1 = 2131165513;
  public static final int idSmallL = 2131165372;
  public static final int idSmallL0 = 2131165461;
  public static final int idSmallL1 = 2131165514;
  public static final int idSmallM = 2131165373;
  public static final int idSmallM0 = 2131165462;
  public static final int idSmallM1 = 2131165515;
  public static final int idSmallN = 2131165374;
  public static final int idSmallN0 = 2131165463;
  public static final int idSmallN1 = 2131165516;
  public static final int idSmallO = 2131165375;
  public static final int idSmallO0 = 2131165464;
  public static final int idSmallO1 = 2131165517;
  /**
   * The unsuffixed small run breaks here: idSmallO is 2131165375 but idSmallP is 2131165394, and
   * idSmallP to idSmallZ then rise by one to 2131165404.
   */
  public static final int idSmallP = 2131165394;
  public static final int idSmallP0 = 2131165465;
  public static final int idSmallP1 = 2131165518;
  public static final int idSmallQ = 2131165395;
  public static final int idSmallQ0 = 2131165466;
  public static final int idSmallQ1 = 2131165519;
  public static final int idSmallR = 2131165396;
  public static final int idSmallR0 = 2131165467;
  public static final int idSmallR1 = 2131165520;
  public static final int idSmallS = 2131165397;
  public static final int idSmallS0 = 2131165468;
  public static final int idSmallS1 = 2131165521;
  public static final int idSmallT = 2131165398;
  public static final int idSmallT0 = 2131165469;
  public static final int idSmallT1 = 2131165522;
  public static final int idSmallU = 2131165399;
  public static final int idSmallU0 = 2131165470;
  public static final int idSmallU1 = 2131165523;
  public static final int idSmallV = 2131165400;
  public static final int idSmallV0 = 2131165471;
  public static final int idSmallV1 = 2131165524;
  public static final int idSmallW = 2131165401;
  public static final int idSmallW0 = 2131165472;
  public static final int idSmallW1 = 2131165525;
  public static final int idSmallX = 2131165402;
  public static final int idSmallX0 = 2131165473;
  public static final int idSmallX1 = 2131165526;
  public static final int idSmallY = 2131165403;
  public static final int idSmallY0 = 2131165474;
  public static final int idSmallY1 = 2131165527;
  public static final int idSmallZ = 2131165404;
  public static final int idSmallZ0 = 2131165475;
  /**
   * idSmallZ1 (2131165528) is the highest value in the class apart from the four big 1-suffixed
   * constants.
   */
  public static final int idSmallZ1 = 2131165528;
}
