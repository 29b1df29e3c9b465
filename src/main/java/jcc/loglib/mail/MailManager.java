package jcc.loglib.mail;

import java.util.LinkedList;

/**
 * The queue of mails to send. Its one instance starts the MailSender that empties it.
 */
public class MailManager {
	private static MailManager manager = null;
	private LinkedList<MailInformation> m_queue = new LinkedList<MailInformation>();

	private MailManager() {
	}

	public static synchronized MailManager getInstance() {
		if (manager == null) {
			manager = new MailManager();
			new MailSender(manager);
		}
		return manager;
	}

	public synchronized void addMail(MailInformation mail) {
		m_queue.addLast(mail);
		notifyAll();
	}

	/**
	 * Hands out the oldest mail, and waits while the queue is empty.
	 */
	synchronized MailInformation getFromQ() {
		while (m_queue.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
		return m_queue.removeFirst();
	}
}
