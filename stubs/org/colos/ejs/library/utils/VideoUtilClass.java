package org.colos.ejs.library.utils;

/** Stand-in for the EJS video tool: this program records no video. */
public class VideoUtilClass {}
