/*
 * Declares paged inbox and outbox listings, sending a message with title and content, and marking
 * a mail read by int id.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface MessageDataSource {

    void getInboxList(int page, int pageSize);

    void getOutboxList(int page, int pageSize);

    void sendMessage(String title, String content);

    void readedMail(int mailId);
}
