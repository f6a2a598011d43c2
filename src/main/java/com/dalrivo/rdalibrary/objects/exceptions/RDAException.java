/*
 * Base checked exception; the message goes to Exception and a private field.
 */
package com.dalrivo.rdalibrary.objects.exceptions;

public class RDAException extends Exception {

    private String message;
    public RDAException(String message) {
        super(message);
        this.message = message;
    }
}
