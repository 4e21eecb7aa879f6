// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.uitls.time;
import java.util.Date;
public class e { public static Date a(String s) {return new Date();} }
