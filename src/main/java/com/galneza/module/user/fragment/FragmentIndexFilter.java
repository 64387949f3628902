/*
 * Stateless filter that accepts file names beginning with "index"; resolveActionUrl uses it to
 * find the stored home page.
 */
package com.galneza.module.user.fragment;

import java.io.File;
import java.io.FilenameFilter;

final class FragmentIndexFilter implements FilenameFilter {
    FragmentIndexFilter() {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("index");
    }
}
