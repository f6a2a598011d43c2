/*
 * RDAException subtype whose single constructor passes the message string upward.
 */
package com.dalrivo.rdalibrary.objects.exceptions;

public class NoNetworkConnection extends RDAException {

    public NoNetworkConnection(String message) {
        super(message);
    }
}
