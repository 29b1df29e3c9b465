/*
 * Checks that LogInfo forwards audit, trap and device logs to a syslog server, played by a UDP
 * socket on a free loopback port. Each test points the SyslogClient singleton at that port with
 * syslogOn, logs through LogInfo, then reads one datagram with receive.
 * SyslogClient.devicesyslog_flag and the LogInfo device flag are static state shared by all tests,
 * so listen and close reset them around each test.
 */
package jcc.loglib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Logs forwarded to a syslog server: a UDP socket on loopback. */
class SyslogTest {
	DatagramSocket server;

	@BeforeAll
	static void database() {
		TestDb.init();
	}

	@BeforeEach
	void listen() throws Exception {
		server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		// Without a timeout, receive would block for good in tests that expect no datagram; with
		// it, silence comes back as null.
		server.setSoTimeout(3000);
		// A null flag is read afresh by putdevicelog, which leaves "ENABLE" or "DISABLE" here.
		SyslogClient.devicesyslog_flag = null;
	}

	@AfterEach
	void close() {
		server.close();
		// An empty host and the flag false turn forwarding off, as nothingArrivesWithSyslogOff
		// needs.
		SyslogClient.getSyslogServer().init("", 514, false, 1, 1);
		SyslogClient.devicesyslog_flag = null;
		LogInfo.setDeviceSyslogFlag(true);
	}

	void syslogOn(int type) {
		// In these tests type 1 gives a "<190>" prefix and type 0 gives "<188>" for the audit
		// events sent.
		SyslogClient.getSyslogServer().init("127.0.0.1", server.getLocalPort(), true, 1, type);
	}

	/** The next datagram's text, or null when none comes. */
	String receive() throws Exception {
		DatagramPacket p = new DatagramPacket(new byte[4096], 4096);
		try {
			server.receive(p);
		} catch (SocketTimeoutException e) {
			return null;
		}
		return new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
	}

	@Test
	void auditLogArrivesWithItsTextOrName() throws Exception {
		syslogOn(1);
		Vector<String> params = new Vector<String>();
		params.add("0");
		assertTrue(new LogInfo().putlog(LogInfo.EVENT_SYSTASK_ADDTASK_NEW, params));
		String line = receive();
		assertTrue(line.startsWith("<190>"), line);
		assertTrue(line.endsWith(" A task of type Replicate database was added."), line);

		syslogOn(0);
		params.add("message");
		assertTrue(new LogInfo().putlog(LogInfo.EVENT_SYSTEM_SEND_EMAIL_FAIL, params));
		line = receive();
		assertTrue(line.startsWith("<188>"), line);
		assertTrue(line.endsWith(" Send e-mail failed"), line);
	}

	@Test
	void trapTextFillsInContextValues() throws Exception {
		syslogOn(1);
		Vector<String> params = new Vector<String>();
		params.add(LogInfo.UN);
		LogInfo log = new LogInfo();
		log.setUsername("alice");
		assertTrue(log.puttraplog(LogInfo.EVENT_DEVTRAP_CRITICAL, params, 4, 2));
		// The stored parameter is still the LogInfo.UN placeholder; only the sent text has it
		// replaced by the username set on log.
		assertEquals(LogInfo.UN, TestDb.value("select ParametersList from LogRecordsTable where LogID = '0710002'"));
		String line = receive();
		assertTrue(line.startsWith("<34>"), line);
		assertTrue(line.endsWith(" Device trap critical: alice"), line);
	}

	@Test
	void nothingArrivesWithSyslogOff() throws Exception {
		assertTrue(new LogInfo().putlog(LogInfo.EVENT_SYSTEM_STARTSERVICE, new Vector<String>()));
		new LogInfo().putdevicelog("D100", "P1", 1, "text".getBytes(), 255, 255);
		assertNull(receive());
	}

	@Test
	void deviceLogFollowsTheDeviceFlag() throws Exception {
		syslogOn(1);
		assertEquals(1, new LogInfo().putdevicelog("D100", "P1", 1, "link down".getBytes(), 255, 255));
		assertEquals("ENABLE", SyslogClient.devicesyslog_flag);
		String line = receive();
		assertTrue(line.startsWith("<190>") && line.endsWith(" link down"), line);

		LogInfo.setDeviceSyslogFlag(false);
		assertFalse(LogInfo.getDeviceSyslogFlag());
		// Turning the flag off is persisted in value2 of the CURVER row.
		assertEquals("02", TestDb.value("select value2 from systemconfig where vname = 'CURVER'"));
		// Cleared so putdevicelog reads the flag again, now giving "DISABLE" and no datagram.
		SyslogClient.devicesyslog_flag = null;
		assertEquals(1, new LogInfo().putdevicelog("D100", "P1", 2, "link up".getBytes(), 255, 255));
		assertEquals("DISABLE", SyslogClient.devicesyslog_flag);
		assertNull(receive());
	}
}
