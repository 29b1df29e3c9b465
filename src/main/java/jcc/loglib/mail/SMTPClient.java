/*
 * Holds SMTP server settings and sends one plain-text message per sendMessage call through
 * JavaMail. Host, port, SSL flag and the from setting are static, so init or updateSMTPSettings on
 * any instance changes them for every instance. The auth flag, user name and password belong only
 * to the instance they are set on. getInstance returns one shared instance created when the class
 * loads.
 */
package jcc.loglib.mail;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SMTPClient {
    /**
     * Replaced on each sendMessage call, so it holds the session built for the most recent send.
     */
    Session session;
    private static String smtpHost = "smtp.example";
    private static int smtpPort = 25;
    /**
     * Any nonzero value turns SSL on: getSMTPSSL maps 0 to false and, for example, 1 or 2 to true.
     */
    private static int smtpssl = 0;    
    private static String smtpfrom = "sender@company.example";   
    private static String smtpUsername = "user1";
    private static String smtpPassword = "PASSWORD_PLACEHOLDER";    
    public boolean getSMTPSSL() {
	    if (smtpssl == 0)
	    	return false;
	    else
	    	return true;
    }
    public boolean getSMTPAUTH() {
    	return authen;
    }
    public String getSMTPFROM() { return smtpfrom; }
    /**
     * Returns the user name passed as authenticator to init or updateSMTPSettings, the same value
     * the Authenticator in sendMessage hands to the server.
     */
    public String getUsername() { return m_authenticator; }
    public String getPassword() { return m_password; }
    String toAddress = "fred@example.com";
    public static String fromAddress = "test@example.com";
    public static String fromName = "Test App";    
    String messageSubject;
    String messageBody1;
    private boolean authen = false;
    private String m_authenticator = "";
    private String m_password = "";
    private static SMTPClient smtpclient = new SMTPClient(); 
    
    public static SMTPClient getInstance() {
	    return smtpclient;
    }
    /**
     * Always returns 0 and sets exactly the same fields as updateSMTPSettings.
     */
    public int init(String host,boolean authentication,String authenticator,
          String password, int port, int ssl, String from) {
       smtpHost = host;
       smtpPort = port;
       smtpssl = ssl;
       authen = authentication;
       m_authenticator = authenticator;
       m_password = password;
       smtpfrom = from;
       return 0;
    } 
    /**
     * Returns 0 when sent, -1 for a bad address, -2 for any other messaging failure, and -3 when
     * the sender name cannot be encoded. The sender is fromAddress/fromName, not smtpfrom. The
     * recipient and subject stay in instance fields after the call. The session is made from the
     * current settings.
     */
    int sendMessage(String to, int prio, String subject, String body) {
        Properties props = new Properties();
        props.put("mail.smtp.host", smtpHost);
        props.put("mail.smtp.port", String.valueOf(smtpPort));
        // Both this property and the Authenticator below follow authen, so login is attempted only
        // when authentication was enabled.
        props.put("mail.smtp.auth", String.valueOf(authen));
        props.put("mail.smtp.ssl.enable", String.valueOf(getSMTPSSL()));
        // The anonymous Authenticator reads m_authenticator and m_password when JavaMail asks for
        // them, not when the session is built.
        session = Session.getInstance(props, authen ? new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(m_authenticator, m_password);
            }
        } : null);
        Message message = new MimeMessage(session);
        toAddress = to;
        messageSubject = subject;
        // AddressException has to stay caught before MessagingException because it is a subclass;
        // in the other order a bad address would return -2.
        try {
          message.setFrom(new InternetAddress(fromAddress, fromName));
          message.setRecipient(Message.RecipientType.TO, 
          new InternetAddress(toAddress));
          message.setSubject(messageSubject);
          message.setText(body);
          message.setSentDate(new Date());
          // Transport.send opens the connection, sends and closes it; a refused connection or
          // rejected message surfaces as MessagingException and becomes -2.
          Transport.send(message);
        } catch (AddressException e) {
          return -1;
        } catch (MessagingException e) {
          return -2;  
        } catch (UnsupportedEncodingException e) {
          return -3;
        }
        return 0;
    }

    public void updateSMTPSettings(String host,boolean authentication,
       String authenticator,String password, int port, int ssl, String from) {
        smtpHost = host;
		smtpPort = port;
		smtpssl = ssl;
		authen = authentication;
		m_authenticator = authenticator;
		m_password = password;
		smtpfrom = from;
    }
	  
    
    
    public String getServerIP() {
    	return smtpHost;
    }
    public int getServerPort() {
      return smtpPort;
    }
    /**
     * Builds a separate instance rather than the shared one, overwrites its settings twice and
     * sends nothing.
     */
    public static void main(String[] args) {
        SMTPClient smp = new SMTPClient();
        smp.init("smtp.example",false,"","", 25,0,"");
        smp.updateSMTPSettings("smtp.example",true,"sdfsdfs", "password", 25,0,"");
    }    
}
