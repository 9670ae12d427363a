package com.evnomex.core;

/** Builds a password change request (MODIFY_PASSWORD): header, md5 of old and new password. */
public class RequestBuilder {
    private ProtoRequest command;
    private String oldPassword;
    private String newPassword;

    public void setCommand(ProtoRequest command) {
        this.command = command;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public Request build() {
        return new Request(command).put("oldPassword", oldPassword).put("newPassword", newPassword);
    }
}
