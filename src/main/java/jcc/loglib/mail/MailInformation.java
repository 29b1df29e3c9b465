package jcc.loglib.mail;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one outgoing mail with optional per-message SMTP settings. A host shorter than two
 * characters makes MailSender use its global SMTP configuration instead.
 */
public class MailInformation {

	/**
	 * MailSender sends only HTML as text/html; PLAIN, BASE64 and any other value go out as plain
	 * text.
	 */
	public final static int		PLAIN	= 0;
	public final static int		HTML	= 1;
	public final static int		BASE64	= 2;

	public static final String	SSL_FACTORY	= "javax.net.ssl.SSLSocketFactory";
	
	private String smtpHost	= "";
	private int smtpPort = 25;
	private boolean smtpSSL = false;
	private boolean authen = false;
	private String m_authenticator = "";
	private String m_password = "";
	private String m_from = "";
	private String m_reply = "";
	/**
	 * Null when the list was empty or any entry failed validation; the string parsers never leave
	 * a partly filled array.
	 */
	private String[] m_recipients; // 收件人
	private String m_subject = ""; // 主旨
	private String m_message = ""; // 內容
	private int m_contenttype = PLAIN; // 郵件類型
	
	
	/**
	 * 
	 * @param to 收件人(String mail address, separated by "," or ";")
	 * @param subject 主旨
	 * @param message 內容
	 */
	public MailInformation(String to, String subject, String message){
		if(to==null) this.m_recipients = null;
		else{
			to = to.replace(" ", "");
			to = to.replace("\r\n", "");
			
			if(to.length()<1) this.m_recipients = null;
			else{
				if(ValidateEmail(to)) this.m_recipients = new String[]{to};
				else{
					if(to.indexOf(",")>0){
						String[] s = to.split(",");
						this.m_recipients = new String[s.length];
						for(int i=0; i<s.length; i++){
							if(!ValidateEmail(s[i])){
								this.m_recipients = null;
								break;
							}
							else this.m_recipients[i] = s[i];
						}
					}
					if(to.indexOf(";")>0){
						String[] s = to.split(";");
						this.m_recipients = new String[s.length];
						for(int i=0; i<s.length; i++){
							if(!ValidateEmail(s[i])){
								this.m_recipients = null;
								break;
							}
							else this.m_recipients[i] = s[i];
						}
					}
				}
			}
		}
		
		// Subject and message are stored as given, so null is kept here, unlike in the setters.
		this.m_subject = subject;
		this.m_message = message;
		this.m_contenttype = PLAIN;
	}
	
	/**
	 * 
	 * @param from 寄件人
	 * @param reply 回覆email
	 * @param to 收件人(String mail address, separated by "," or ";")
	 * @param subject 主旨
	 * @param message 內容
	 */
	public MailInformation(String from, String reply, String to, String subject, String message){
		// Stored without the validation that setFrom and setReply apply.
		this.m_from = from;
		this.m_reply = reply;
		
		// Same recipient parsing as the first constructor; keep the copies in step.
		if(to==null) this.m_recipients = null;
		else{
			to = to.replace(" ", "");
			to = to.replace("\r\n", "");
			
			if(to.length()<1) this.m_recipients = null;
			else{
				if(ValidateEmail(to)) this.m_recipients = new String[]{to};
				else{
					if(to.indexOf(",")>0){
						String[] s = to.split(",");
						this.m_recipients = new String[s.length];
						for(int i=0; i<s.length; i++){
							if(!ValidateEmail(s[i])){
								this.m_recipients = null;
								break;
							}
							else this.m_recipients[i] = s[i];
						}
					}
					if(to.indexOf(";")>0){
						String[] s = to.split(";");
						this.m_recipients = new String[s.length];
						for(int i=0; i<s.length; i++){
							if(!ValidateEmail(s[i])){
								this.m_recipients = null;
								break;
							}
							else this.m_recipients[i] = s[i];
						}
					}
				}
			}
		}
		
		this.m_subject = subject;
		this.m_message = message;
		this.m_contenttype = PLAIN;
	}
	
	/**
	 * 
	 * @param hostIP SMTP主機IP
	 * @param hostPort SMTP主機Port
	 * @param authen SMTP是否需要授權
	 * @param ssl SMTP是否採取SSL
	 * @param m_authenticator SMTP授權帳號
	 * @param m_password SMTP授權密碼
	 * @param m_from 寄件人
	 * @param m_reply 回覆email
	 * @param to 收件人(String mail address, separated by "," or ";")
	 * @param subject 主旨
	 * @param message 內容
	 */
	public MailInformation(String hostIP, int hostPort, String authen, int ssl, String m_authenticator, String m_password, String m_from, String m_reply, String to, String subject, String message){
		this.smtpHost = hostIP;
		this.smtpPort = hostPort;
		// Port 0, negative ports and 65535 itself fall back to 25.
		if(hostPort>0 && hostPort<65535) this.smtpPort = hostPort;
		else this.smtpPort = 25;
		// Any non-empty string enables authentication, including "false" or "0". A null string
		// throws NullPointerException.
		if(authen.length()>0) this.authen = true;
		else this.authen = false;
		// Any non-zero value enables SSL.
		if(ssl==0) this.smtpSSL = false;
		else this.smtpSSL = true;
		this.m_authenticator = m_authenticator;
		this.m_password = m_password;
		this.m_from = m_from;
		this.m_reply = m_reply;
		
		// Same recipient parsing as the first constructor.
		if(to==null) this.m_recipients = null;
		else{
			to = to.replace(" ", "");
			to = to.replace("\r\n", "");
			
			if(to.length()<1) this.m_recipients = null;
			else{
				if(ValidateEmail(to)) this.m_recipients = new String[]{to};
				else{
					if(to.indexOf(",")>0){
						String[] s = to.split(",");
						this.m_recipients = new String[s.length];
						for(int i=0; i<s.length; i++){
							if(!ValidateEmail(s[i])){
								this.m_recipients = null;
								break;
							}
							else this.m_recipients[i] = s[i];
						}
					}
					if(to.indexOf(";")>0){
						String[] s = to.split(";");
						this.m_recipients = new String[s.length];
						for(int i=0; i<s.length; i++){
							if(!ValidateEmail(s[i])){
								this.m_recipients = null;
								break;
							}
							else this.m_recipients[i] = s[i];
						}
					}
				}
			}
		}
		
		this.m_subject = subject;
		this.m_message = message;
		this.m_contenttype = PLAIN;
	}
	
	/**
	 * 
	 * @param hostIP SMTP主機IP
	 * @param hostPort SMTP主機Port
	 * @param authen SMTP是否需要授權
	 * @param ssl SMTP是否採取SSL
	 * @param m_authenticator SMTP授權帳號
	 * @param m_password SMTP授權密碼
	 * @param m_from 寄件人
	 * @param m_reply 回覆email
	 * @param m_to 收件人(String[] mail address)
	 * @param subject 主旨
	 * @param message 內容
	 */
	public MailInformation(String hostIP, int hostPort, String authen, int ssl, String m_authenticator, String m_password, String m_from, String m_reply, String[] m_to, String subject, String message){
		this.smtpHost = hostIP;
		this.smtpPort = hostPort;
		if(hostPort>0 && hostPort<65535) this.smtpPort = hostPort;
		else this.smtpPort = 25;
		if(authen.length()>0) this.authen = true;
		else this.authen = false;
		if(ssl==0) this.smtpSSL = false;
		else this.smtpSSL = true;
		this.m_authenticator = m_authenticator;
		this.m_password = m_password;
		this.m_from = m_from;
		this.m_reply = m_reply;
		// The array is copied without address validation, unlike setRecipients(String[]). A null
		// array throws NullPointerException.
		this.m_recipients = new String[m_to.length];
		for(int u=0; u<m_to.length; u++) this.m_recipients[u] = m_to[u];
		this.m_subject = subject;
		this.m_message = message;
		this.m_contenttype = PLAIN;
	}
	
	/**
	 * 
	 * @param smtpHost SMTP主機IP
	 * @param smtpPort SMTP主機Port
	 * @param smtpAuth SMTP是否需要授權
	 * @param smtpSSL SMTP是否採取SSL
	 * @param authenticator SMTP授權帳號
	 * @param password SMTP授權密碼
	 * @param from 寄件人
	 * @param reply 回覆email
	 * @param to 收件人(String[] mail address)
	 * @param subject 主旨
	 * @param message 內容
	 * @param contenttype 內容型式(PLAIN/ HTML/ BASE64)
	 */
	public MailInformation(String smtpHost, int smtpPort, String smtpAuth, int smtpSSL, String authenticator, String password, String from, String reply, String[] to, String subject, String message, int contenttype){
		this.smtpHost = smtpHost;
		this.smtpPort = smtpPort;
		if(smtpPort>0 && smtpPort<65535) this.smtpPort = smtpPort;
		else this.smtpPort = 25;
		if(smtpAuth.length()>0) this.authen = true;
		else this.authen = false;
		if(smtpSSL==0) this.smtpSSL = false;
		else this.smtpSSL = true;
		this.m_authenticator = authenticator;
		this.m_password = password;
		this.m_from = from;
		this.m_reply = reply;
		// Copied unvalidated, as in the constructor above.
		this.m_recipients = new String[to.length];
		for(int u=0; u<to.length; u++) this.m_recipients[u] = to[u];
		this.m_subject = subject;
		this.m_message = message;
		
		// Stored unchecked; only setContentype maps unknown values to PLAIN.
		this.m_contenttype = contenttype;
	}
	
	/*
	 * get function
	 */
	public String getSMTPHOST(){
		
		return this.smtpHost;
	}
	
	/*
	 * set function
	 */
	public void setSMTPHOST(String SMTPHOST){
		if(SMTPHOST!=null) this.smtpHost = SMTPHOST;
		else this.smtpHost = "";
	}
	
	/*
	 * get function
	 */
	public String getSMTPPORT(){
		
		// Returned as text because MailSender puts it straight into the mail properties.
		if(this.smtpPort>0 && this.smtpPort<65535) return String.valueOf(this.smtpPort);
		else return "25";
	}
	
	/*
	 * set function
	 */
	public void setSMTPPORT(int SMTPPORT){
		if(SMTPPORT>0 && SMTPPORT<65535) this.smtpPort = SMTPPORT;
		else this.smtpPort = 25;
	}
	
	/*
	 * get function
	 */
	public boolean getSMTPAUTH(){
		
		return this.authen;
	}
	
	/*
	 * set function
	 */
	public void setSMTPAUTH(String authen){
		// Same rule as the constructors: any non-empty string turns authentication on, and null
		// throws.
		if(authen.length()>0) this.authen = true;
		else this.authen = false;
	}
	
	/*
	 * get function
	 */
	public boolean getSMTPSSL(){
		
		return this.smtpSSL;
	}
	
	/*
	 * set function
	 */
	public void setSMTPSSL(int smtpSSL){
		if(smtpSSL==0) this.smtpSSL = false;
		else this.smtpSSL = true;
	}
	
	/*
	 * get function
	 */
	public String getAuthUsername(){
		
		return this.m_authenticator;
	}
	
	/*
	 * set function
	 */
	public void setAuthUsername(String authenticator){
		if(authenticator!=null) this.m_authenticator = authenticator;
		else this.m_authenticator = "";
	}
	
	/*
	 * get function
	 */
	public String getPassword(){
		
		return this.m_password;
	}
	
	/*
	 * set function
	 */
	public void setPassword(String password){
		if(password!=null) this.m_password = password;
		else this.m_password = "";
	}
	
	/*
	 * get function
	 */
	public String getSubject(){
		
		return this.m_subject;
	}
	
	/*
	 * set function
	 */
	public void setSubject(String subject){
		if(subject!=null) this.m_subject = subject;
		else this.m_subject = "";
	}
	
	/*
	 * get function
	 */
	public String getMessage(){
		
		return this.m_message;
	}
	
	/*
	 * set function
	 */
	public void setMessage(String message){
		if(message!=null) this.m_message = message;
		else this.m_message = "";
	}
	
	/*
	 * get function
	 */
	public int getContenttype(){
		
		return this.m_contenttype;
	}
	
	/*
	 * set function
	 */
	public void setContentype(int type){
		switch(type){
		case 0:
			this.m_contenttype = PLAIN;
			break;
		case 1:
			this.m_contenttype = HTML;
			break;
		case 2:
			this.m_contenttype = BASE64;
			break;
		default:
			this.m_contenttype = PLAIN;
			break;
		}
	}
	
	/*
	 * get function
	 */
	public String getFrom(){
		
		return this.m_from;
	}
	
	/*
	 * set function
	 */
	public void setFrom(String from){
		// An invalid or null address clears the sender to "". MailSender then uses the configured
		// default for both the sender and the reply-to.
		if(ValidateEmail(from)) this.m_from = from;
		else this.m_from = "";
	}
	
	/*
	 * get function
	 */
	public String getReply(){
		
		return this.m_reply;
	}
	
	/*
	 * set function
	 */
	public void setReply(String reply){
		if(ValidateEmail(reply)) this.m_reply = reply;
		else this.m_reply = "";
	}
	
	/*
	 * get function
	 */
	public String[] getRecipients(){
		
		return this.m_recipients;
	}
	
	/*
	 * set function
	 */
	public void setRecipients(String to){
		if(to==null) this.m_recipients = null;
		else{
			to = to.replace(" ", "");
			to = to.replace("\r\n", "");
			
			if(to.length()<1) this.m_recipients = null;
			else{
				if(ValidateEmail(to)) this.m_recipients = new String[]{to};
				else{
					// If the string is invalid and has no separator after position 0, neither pass
					// runs and there are no recipients.
					this.m_recipients = null;
					if(to.indexOf(",")>0){
						String[] s = to.split(",");
						this.m_recipients = new String[s.length];
						for(int i=0; i<s.length; i++){
							if(!ValidateEmail(s[i])){
								this.m_recipients = null;
								break;
							}
							else this.m_recipients[i] = s[i];
						}
					}
					if(to.indexOf(";")>0){
						String[] s = to.split(";");
						this.m_recipients = new String[s.length];
						for(int i=0; i<s.length; i++){
							if(!ValidateEmail(s[i])){
								this.m_recipients = null;
								break;
							}
							else this.m_recipients[i] = s[i];
						}
					}
				}
			}
		}
	}
	
	/*
	 * set function
	 */
	public void setRecipients(String[] m_to){
		// Unlike the array constructors, every entry is validated. One invalid or null entry
		// rejects the whole array.
		if(m_to==null || m_to.length<=0) this.m_recipients = null;
		else{
			this.m_recipients = new String[m_to.length];
			for(int u=0; u<m_to.length; u++){
				if(!ValidateEmail(m_to[u])){
					this.m_recipients = null;
					break;
				}
				else this.m_recipients[u] = m_to[u];
			}
		}
	}
	
	/**
	 * Accepts ASCII word characters joined by single '-', '+' or '.', and the domain needs at
	 * least one dot, so "user@localhost" fails. matches() requires the whole string to fit, so
	 * lists and padded text fail.
	 */
	private boolean ValidateEmail(String m_email){
		if(m_email==null || m_email.length()<1) return false;
		Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		Matcher m = p.matcher(m_email);
		
		return m.matches();
	}
}
