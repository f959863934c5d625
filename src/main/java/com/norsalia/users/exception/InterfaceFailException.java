package com.norsalia.users.exception;

/** An answer of the JSON API with a resultcode other than "0"; the message is its resultdesc. */
public class InterfaceFailException extends Exception {
    public InterfaceFailException(String resultdesc) {
        super(resultdesc);
    }
}
