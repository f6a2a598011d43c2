/*
 * Checked exception type that only forwards its message to RDAException.
 */
package com.dalrivo.rdalibrary.objects.exceptions;

public class HoustonWeGotAProblemException extends RDAException{
    public HoustonWeGotAProblemException(String message) {
        super(message);
    }
}
