package com.norsalia.users.beans;

/** The answer of home/queryInviteCode: its result is a JSON string holding inviteCode. */
public class ShareResultBean extends GeneralResultBean<String> {
}
