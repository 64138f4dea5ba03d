/*
 * Stand-in for the Easemob helpdesk SDK's message body base (the SDK is on no registry): what Message.body()
 * returns; EMTextMessageBody or EMFileMessageBody.
 */
package com.hyphenate.chat;

public abstract class MessageBody {
}
