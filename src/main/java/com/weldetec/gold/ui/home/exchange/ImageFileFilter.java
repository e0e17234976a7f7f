package com.weldetec.gold.ui.home.exchange;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the image files the MediaStore scan looks for: names ending in .jpg, .jpeg or .png, in
 * any letter case. owner is the scanner or screen that lists the folder.
 */
class ImageFileFilter implements FilenameFilter {

    final Object owner;

    ImageFileFilter(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
