/*
 * Checks mail sent through SMTPClient and MailManager to a GreenMail SMTP server on a dynamic
 * loopback port. start points the SMTPClient singleton at GreenMail through useGreenMail; tests
 * that change it with updateSMTPSettings restore it in finally, and stop resets it. mailTask adds
 * an emailtask row and links it to an eventid, so logging that event through LogInfo mails the
 * task's recipients. Delivery is awaited by polling for up to 10 or 15 s, and reset empties the
 * mailboxes and both tables before each test.
 */
package jcc.loglib.mail;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import jcc.loglib.LogInfo;
import jcc.loglib.TestDb;

/** Mails of logged events, sent through MailManager and MailSender to GreenMail on loopback. */
class MailTest {
	static GreenMail greenMail;

	@BeforeAll
	static void start() {
		TestDb.init();
		greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		greenMail.start();
		useGreenMail();
	}

	@AfterAll
	static void stop() throws Exception {
		TestDb.exec("delete from eventmailrelation");
		// An empty host and port 25 leave no setting pointing at the stopped server.
		SMTPClient.getInstance().init("", false, "", "", 25, 0, "");
		greenMail.stop();
	}

	static void useGreenMail() {
		SMTPClient.getInstance().init("127.0.0.1", false, "", "", greenMail.getSmtp().getPort(), 0, "loglib@mail.example");
	}

	static int closedPort() throws Exception {
		// The socket closes on return, so nothing listens on that port and sends to it fail to
		// connect.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** The received mails, once there are n of them (within 10 s). */
	static MimeMessage[] received(int n) throws Exception {
		// Polls every 100 ms, at most 100 times, stopping once n mails are there; the assert then
		// needs the exact count.
		for (int i = 0; i < 100 && greenMail.getReceivedMessages().length < n; i++)
			Thread.sleep(100);
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(n, mails.length);
		return mails;
	}

	static String body(MimeMessage m) throws Exception {
		// Expects multipart content and returns the text of its first part.
		return ((MimeMultipart) m.getContent()).getBodyPart(0).getContent().toString();
	}

	@BeforeEach
	void reset() throws Exception {
		greenMail.purgeEmailFromAllMailboxes();
		TestDb.exec("delete from eventmailrelation");
		TestDb.exec("delete from emailtask");
	}

	static void mailTask(long id, String eventid, String messagetype) throws Exception {
		TestDb.exec("insert into emailtask (task_id, subject, mailfrom, mailto, status, messagetype) values (" + id
				+ ", 'Alert', 'ops@loglib.example', 'admin@loglib.example;boss@loglib.example', '01', '" + messagetype + "')");
		TestDb.exec("insert into eventmailrelation (task_id, eventid) values (" + id + ", '" + eventid + "')");
	}

	@Test
	void loggedEventIsMailedToItsTask() throws Exception {
		mailTask(1, "0130000", "01");
		mailTask(2, "0530010", "02");
		Vector<String> none = new Vector<String>();
		assertTrue(new LogInfo().putlog(LogInfo.EVENT_SYSTEM_STARTSERVICE, none));
		MimeMessage m = received(2)[0];
		// The subject is the task subject, " --- " and the event title, while the body holds the
		// event text.
		assertEquals("Alert --- Service started", m.getSubject());
		assertEquals("ops@loglib.example", m.getFrom()[0].toString());
		assertEquals("Service started", body(m));

		greenMail.purgeEmailFromAllMailboxes();
		Vector<String> type = new Vector<String>();
		type.add("0");
		assertTrue(new LogInfo().putlog(LogInfo.EVENT_SYSTASK_ADDTASK_NEW, type));
		m = received(2)[0];
		assertEquals("Alert --- Task added", m.getSubject());
		assertEquals("A task of type Replicate database was added.", body(m));
	}

	@Test
	void messageSmtpSettingsOverrideTheGlobalOnes() throws Exception {
		// The global settings now point at a closed port, yet the mail arrives because the
		// MailInformation carries its own host and port.
		SMTPClient.getInstance().updateSMTPSettings("127.0.0.1", false, "", "", closedPort(), 0, "loglib@mail.example");
		try {
			// The fourth argument is 0 here and 1 in sslMessageGoesOverSmtps, which sends to an
			// SMTPS port.
			MailManager.getInstance().addMail(new MailInformation("127.0.0.1", greenMail.getSmtp().getPort(), "", 0, "", "",
					"ops@loglib.example", "ops@loglib.example", "admin@loglib.example", "Direct", "Body"));
			assertEquals("Direct", received(1)[0].getSubject());
		} finally {
			useGreenMail();
		}
	}

	@Test
	void failedSendIsLogged() throws Exception {
		TestDb.exec("delete from LogRecordsTable");
		mailTask(3, "0130000", "01");
		// The closed port makes the send fail, which is logged as event 0120162.
		SMTPClient.getInstance().updateSMTPSettings("127.0.0.1", false, "", "", closedPort(), 0, "loglib@mail.example");
		try {
			assertTrue(new LogInfo().putlog(LogInfo.EVENT_SYSTEM_STARTSERVICE, new Vector<String>()));
			String logged = null;
			for (int i = 0; i < 150 && logged == null; i++) {
				Thread.sleep(100);
				logged = TestDb.value("select ParametersList from LogRecordsTable where LogID = '0120162'");
			}
			assertEquals("admin@loglib.example;boss@loglib.example\u001eService started", logged);
		} finally {
			useGreenMail();
		}
	}

	@Test
	void recipientLists() {
		String[] two = { "a@x.com", "b.c@y.org" };
		// Commas with spaces and semicolons both split the list; a malformed address or an empty
		// string makes getRecipients null.
		assertArrayEquals(two, new MailInformation("a@x.com, b.c@y.org", "s", "m").getRecipients());
		assertArrayEquals(two, new MailInformation("a@x.com;b.c@y.org", "s", "m").getRecipients());
		assertNull(new MailInformation("a@x.com;bad", "s", "m").getRecipients());
		assertNull(new MailInformation("", "s", "m").getRecipients());
		MailInformation changed = new MailInformation("a@x.com", "s", "m");
		changed.setRecipients("bad");
		assertNull(changed.getRecipients(), "a malformed address clears the old recipients");
	}

	@Test
	void smtpClientSendsWithItsSettings() throws Exception {
		// sendMessage returns 0 after sending with the global settings.
		assertEquals(0, SMTPClient.getInstance().sendMessage("admin@loglib.example", 0, "Plain", "Body"));
		assertEquals("Plain", received(1)[0].getSubject());
	}

	@Test
	void sslMessageGoesOverSmtps() throws Exception {
		GreenMail smtps = new GreenMail(ServerSetupTest.SMTPS.dynamicPort());
		smtps.start();
		SSLContext before = SSLContext.getDefault();
		// This context accepts any certificate chain so the client can connect to GreenMail's
		// SMTPS port; it is made the JVM-wide default for the send, and the earlier default is
		// restored in finally.
		SSLContext trustsTheTestServer = SSLContext.getInstance("TLS");
		trustsTheTestServer.init(null, new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		SSLContext.setDefault(trustsTheTestServer);
		try {
			MailManager.getInstance().addMail(new MailInformation("127.0.0.1", smtps.getSmtps().getPort(), "", 1, "", "",
					"ops@loglib.example", "ops@loglib.example", "admin@loglib.example", "Secure", "Body"));
			for (int i = 0; i < 100 && smtps.getReceivedMessages().length < 1; i++)
				Thread.sleep(100);
			MimeMessage[] mails = smtps.getReceivedMessages();
			assertEquals(1, mails.length);
			assertEquals("Secure", mails[0].getSubject());
		} finally {
			SSLContext.setDefault(before);
			smtps.stop();
		}
	}
}
