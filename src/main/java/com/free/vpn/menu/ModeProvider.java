package com.free.vpn.menu;

import java.util.Arrays;
import java.util.List;

/**
 * The drawer's items, as the mode codes ModeAdapter shows.
 */
public class ModeProvider {

    public static List<Integer> getModes() {
        return Arrays.asList(0, 1, 2, 3, 4, 5, 6);
    }
}
