/*
 * Calls UtilProperties.verifysmburl with good and bad host, password and share settings, and
 * compares each result with "SUCCESS" or a text from the English message bundle. The live checks
 * then look at the share through fresh SmbFile handles from folder, so they see what the call left
 * behind.
 */
package jcc.loglib.pubfun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import jcc.webutil.ccauI18n;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

/**
 * verifysmburl against the local Samba share that .ci/run starts; its settings come from
 * SMB_HOST, SMB_SHARE, SMB_USER, SMB_PASSWORD and SMB_READONLY_SHARE, and without them these checks
 * are skipped.
 */
class VerifySmbUrlTest {
	static final String HOST = System.getenv("SMB_HOST");
	/**
	 * Wraps the share name in slashes, so "pub" gives "/pub/", the path form that verifysmburl
	 * takes.
	 */
	static final String SHARE = "/" + System.getenv("SMB_SHARE") + "/";
	static final String USER = System.getenv("SMB_USER");
	static final String PASSWORD = System.getenv("SMB_PASSWORD");
	static final ResourceBundle TEXTS = ccauI18n.getResourceBundle();

	/** A new handle each time: jcifs keeps what it found out about a file for a while. */
	static SmbFile folder(String path) throws Exception {
		return new SmbFile("smb://" + HOST + SHARE + path, new NtlmPasswordAuthentication(null, USER, PASSWORD));
	}

	@Test
	void emptyHostAsksForTheHost() {
		// Runs without a share being set up, because only the empty host is passed.
		assertEquals(TEXTS.getString("PSys.Task.remoteshare.smbhost"), UtilProperties.verifysmburl("", "u", "p", "/share/"));
	}

	@Test
	void writableFolderIsCheckedAndLeftClean() throws Exception {
		assumeTrue(HOST != null, "no Samba share set up");
		assertEquals("SUCCESS", UtilProperties.verifysmburl(HOST, USER, PASSWORD, SHARE));
		// The check must not leave its tttt.txt behind in the share.
		assertFalse(folder("tttt.txt").exists());
	}

	@Test
	void missingFolderIsCreated() throws Exception {
		assumeTrue(HOST != null, "no Samba share set up");
		// nanoTime makes the name new on each run, so the folder can't exist yet.
		String name = "made" + System.nanoTime() + "/";
		assertFalse(folder(name).exists());
		assertEquals("SUCCESS", UtilProperties.verifysmburl(HOST, USER, PASSWORD, SHARE + name));
		SmbFile made = folder(name);
		assertTrue(made.isDirectory());
		// Removes the folder so the next run finds the share as before.
		made.delete();
	}

	@Test
	void wrongPasswordIsAnAuthErrorAndARefusedWriteMissingRights() {
		assumeTrue(HOST != null, "no Samba share set up");
		assertEquals(TEXTS.getString("PSys.Task.remoteshare.AuthException"), UtilProperties.verifysmburl(HOST, USER, PASSWORD + "x", SHARE));
		// The right password logs on, but the read-only share refuses the write.
		assertEquals(TEXTS.getString("PSys.Task.remoteshare.SmbException.noright"),
				UtilProperties.verifysmburl(HOST, USER, PASSWORD, "/" + System.getenv("SMB_READONLY_SHARE") + "/"));
	}
}
