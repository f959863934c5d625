package com.norsalia.users.beans;

/** What a forum post carries along. */
public enum EnlosureType {
    ACTIVITY
}
