/*
 * Accepts any file whose name starts with "index", case-sensitively, whatever directory it is in.
 */
package com.galneza.module.point;

import java.io.File;
import java.io.FilenameFilter;

class FloatIndexFilter implements FilenameFilter {
    final FloatManager owner;

    FloatIndexFilter(FloatManager manager) {
        this.owner = manager;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("index");
    }
}
