package jcc.loglib;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;

/**
 * Forwards logs to the syslog server, one UDP datagram a log: "&lt;PRI&gt;timestamp host text" in
 * UTF-8, PRI being facility * 8 + severity.
 */
public class SyslogClient {
	/** null until the first device log reads the flag from systemconfig, then ENABLE or DISABLE */
	public static String devicesyslog_flag = null;

	private static SyslogClient syslogServer = new SyslogClient();
	private String m_host = "";
	private int m_port = 514;
	private boolean m_activation = false;
	/** 1 en, 2 zh_CN, 3 zh_TW, 4 ja, 5 de, 6 ru, 7 ko, 8 fr, 9 es, 10 pt */
	private int m_language = 1;
	/** 0 sends the event name, others the filled description */
	private int m_type = 1;

	public static SyslogClient getSyslogServer() {
		return syslogServer;
	}

	public void init(String host, int port, boolean activation, int language, int type) {
		m_host = host;
		m_port = port;
		m_activation = activation;
		m_language = language;
		m_type = type;
	}

	public boolean getActivationflag() {
		return m_activation;
	}

	public int getSysloglanguage() {
		return m_language;
	}

	public int getSyslogtype() {
		return m_type;
	}

	/**
	 * Sends an audit log with facility 23 and the severity of its ID's third digit: 1 critical,
	 * 2 warning, 3 information.
	 */
	public static void sendcclogtoSyslog(String logid, String text) {
		int severity = 6;
		if (logid.charAt(2) == '1')
			severity = 2;
		else if (logid.charAt(2) == '2')
			severity = 4;
		sendcclogtoSyslog(text, 23, severity);
	}

	public static void sendcclogtoSyslog(String text, int facility, int severity) {
		try (DatagramSocket socket = new DatagramSocket()) {
			String stamp = String.format(Locale.US, "%1$tb %1$2te %1$tT", new Date());
			String line = "<" + (facility * 8 + severity) + ">" + stamp + " " + InetAddress.getLocalHost().getHostName() + " " + text;
			byte[] data = line.getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(syslogServer.m_host), syslogServer.m_port));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
