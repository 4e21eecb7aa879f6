// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.uitls.httputil;

public class i { public static class a { public String b; } }
