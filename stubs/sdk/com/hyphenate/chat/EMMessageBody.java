// Stand-in for the Easemob SDK's com.hyphenate.chat.EMMessageBody (not served).
package com.hyphenate.chat;

/**
 * Content of a Message; cast to the body class of the message's type.
 */
public abstract class EMMessageBody {
}
