package cn.jiajixin.nuwa;

/**
 * Stand-in for the Nuwa hot-fix library's {@code Hack} class. Nuwa's build step makes every app class
 * refer to it so that the classes can later be replaced by a patch; the reference is all the app
 * does with it, and the class has no members.
 */
public class Hack {
}
