package org.colos.ejs.library.utils;

/** Stand-in for the EJS translator: this program is not translated. */
public class TranslatorUtil {}
