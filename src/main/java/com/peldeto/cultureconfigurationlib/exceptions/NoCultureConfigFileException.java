package com.peldeto.cultureconfigurationlib.exceptions;

/**
 * The culture configuration file (assets/cultures.json) is missing or cannot be read.
 */
public class NoCultureConfigFileException extends Exception {

    public NoCultureConfigFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
