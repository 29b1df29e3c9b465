/*
 * Checks whether an SMB share accepts a login and a write, and provides helpers for reading
 * resource bundles and filling numbered placeholders. verifysmburl logs on, then writes and
 * deletes a test file in an existing directory or creates a missing path. It returns "SUCCESS" or
 * a localized ccauI18n message that tells a failed login apart from missing rights. getMaxParams
 * counts placeholders from {0} upward, and getCombinedString substitutes arguments only when that
 * count matches.
 */
package jcc.loglib.pubfun;

import java.util.Locale;
import java.util.ResourceBundle;

import jcc.webutil.ccauI18n;

import jcifs.UniAddress;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;
import jcifs.smb.SmbSession;

public class UtilProperties {
  private String m_key = "";
  private String m_value = "";
  private String m_parameter = "";
  private String m_contextpath = "";

  public static String verifysmburl(String fulladdr, String username, String pwd,String sharedfolder) {
    // These jcifs timeouts are system properties, so they are set before the first connection and
    // remain set for the whole JVM.
    System.setProperty("jcifs.smb.client.responseTimeout", "10000");
    System.setProperty("jcifs.smb.client.responseTimeout", "10000");
    System.setProperty("jcifs.netbios.retryTimeout", "10000");
    System.setProperty("jcifs.netbios.soTimeout", "10000");
    NtlmPasswordAuthentication auth = null;
    
    // A missing host, user or password returns the host message without any network call;
    // sharedfolder is not checked here.
    if (fulladdr == null || fulladdr.length()<1 || username == null || pwd == null)
    	return ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.smbhost");
    // a user name of the form DOMAIN\\user carries its domain
    if (username.indexOf("\\") != -1) {
       // Splits at the first backslash, so a name such as DOM followed by a backslash and u1 gives
       // domain DOM and user u1.
       String domain = username.substring(0,username.indexOf("\\"));
       String user = username.substring(username.indexOf("\\")+1);
       auth = new NtlmPasswordAuthentication(domain,user,pwd);
    }
    else {
       auth = new NtlmPasswordAuthentication(null,username,pwd);
    }
    // noright is 0 until logon succeeds and 1 afterwards; each catch uses it to choose between a
    // login message and the no-rights message.
    int noright = 0;
    try {
      SmbSession.logon(UniAddress.getByName(fulladdr), auth);
      noright = 1;
      String cpath = "smb://" + fulladdr + sharedfolder;
      SmbFile f = new SmbFile(cpath,auth);
      SmbFile fw = null;
      SmbFileOutputStream o = null;
      if (f != null) {
        if (f.exists()) {
          if (f.isDirectory()) {
              // write and delete a test file to check write access
              fw = new SmbFile(cpath + "tttt.txt",auth);             
              // Closing in finally releases the handle even when the write fails; the delete runs
              // only after a successful write and close.
              o = new SmbFileOutputStream(fw);
              try {
                o.write("testfile".getBytes());
              } finally {
                o.close();
              }
              fw.delete();
              return "SUCCESS";
          }
          else {
        	 return ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.SmbException.noright");
          }
        }
        else {
          // A missing path is created with mkdirs and reported as SUCCESS without a test write.
          f.mkdirs();
          return "SUCCESS";
        }
      }
      else
    	  return ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.SmbException.noright");
    } catch (SmbAuthException e) {
      // SmbAuthException is a subclass of SmbException, so this catch has to stay ahead of the
      // next one.
      e.printStackTrace();      
      return (noright==0)? ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.AuthException"):
        ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.SmbException.noright");
    } catch (SmbException e) {
      e.printStackTrace();
      return (noright==0)? ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.SmbException"):
        ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.SmbException.noright");
    } catch (Exception e) {
      e.printStackTrace();
      return (noright==0)? ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.Exception")+" " + fulladdr:
        ccauI18n.getResourceBundle().getString("PSys.Task.remoteshare.SmbException.noright");
    }
  }

  /**
   * getBundle throws rather than returning null when no bundle is found, so a false result comes
   * from the catch.
   */
  public static boolean getResourceBundle(String bundlename) {
    boolean flag;
    try {
      ResourceBundle bundle = ResourceBundle.getBundle(bundlename);
      if (bundle == null)
        flag = false;
      else
        flag = true;
    } catch (Exception ex) {
      flag = false;
    }
    return flag;
  }

  /**
   * Returns null when the bundle or key is missing, whereas the Locale overload below returns ""
   * in the same case.
   */
  public static String getResourceStr(String sKey, String bundlename) {
    ResourceBundle bundle = null;
    try {
      bundle = ResourceBundle.getBundle(bundlename);
      return bundle.getString(sKey);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  public static String getResourceStr(Locale locale, String sKey, String bundlename) {
      ResourceBundle bundle = null;
      try {
    	  bundle = java.util.ResourceBundle.getBundle(bundlename,locale);
    	  return bundle.getString(sKey);
      } catch (Exception ex) {
        ex.printStackTrace();
        return "";
      }
    }

  // counts the consecutive placeholders {0}, {1}, ... present in s
  public static int getMaxParams(String s) {
    // Probes {0}, {1}, ... in turn and stops at the first one missing: "{0} of {1}" gives 2, and
    // "{0} {2}" gives 1 because {1} is absent.
    int i = -1;
    if (s == null) {
      return 0;
    }
    while (true) {
      i = i + 1;
      if (s.indexOf("{" + i + "}" ) == -1) {
        return i;
      }
    }

  }

  public static String getCombinedString(String[] args, String original)  {
    String keystr = original;
    if (keystr == null || keystr.length() == 0)
      return "";
    int num = getMaxParams(keystr);
    if (num == 0)
      return keystr;
    // A count that differs from args.length returns "" rather than a partly filled string; args is
    // read only when placeholders exist, so it must be non-null then.
    if (num != args.length) {
      return "";
    }
    else {
      for (int i = 0; i < num; i++) {
        // Replacements run in index order on the growing result, so inserted text is scanned
        // again: args {"{1}","x"} on "{0}{1}" becomes "{1}{1}" and then "xx".
        keystr = keystr.replace("{" + i + "}" , args[i]);
      }
    }
    return keystr;

  }
}
