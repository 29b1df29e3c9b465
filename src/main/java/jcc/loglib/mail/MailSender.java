/*
 * Runs a background loop that takes MailInformation messages from a MailManager queue and sends
 * each one through JavaMail, logging failures. For each message it takes SMTP settings either from
 * the message itself, when the message's host is longer than one character, or from the SMTPClient
 * singleton. It then builds a multipart MIME message with one UTF-8 text or HTML part and sends
 * it. If the first send throws, it rebuilds the session and message and tries once more over plain
 * SMTP, with STARTTLS required when SSL was requested. A failed attempt is classed as a timeout or
 * another error and written through LogInfo with the recipients and body.
 */
package jcc.loglib.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import jcc.loglib.LogInfo;

public class MailSender extends Thread {
	MailManager	m_manager;
	/**
	 * Credentials are fields rather than locals because the anonymous Authenticator reads them
	 * when the session authenticates. They are reset to empty before each message.
	 */
	private String str_authenticator;
	private String str_password; 
	
	/**
	 * Construction starts the work: a new Thread wrapping this object runs run(), so creating a
	 * MailSender is enough to begin taking messages from the manager's queue.
	 */
	MailSender(MailManager m) {
		m_manager	= m;
		
		new Thread(this).start();
	}
	
	public void run() {
		// 0 means no failure, 1 a timeout and 2 any other failure; this chooses which log event is
		// written after each pass and is reset to 0 at the end of the pass.
		int is_failed = 0;
		MailInformation mailInfo = null;
		
		while(true){
			try {
				// Each pass of the outer loop sends at most one message, because the break at the
				// end of this body leaves the loop after a send attempt. A message skipped for
				// lack of a configured host continues straight to the next queued item instead.
				while ((mailInfo = m_manager.getFromQ()) != null) {
					Properties props = new Properties();
					// Sets the well-known JVM DNS cache time-to-live for successful lookups to
					// zero, so the SMTP host name is resolved again for each message.
					System.setProperty("sun.net.inetaddr.ttl", "0");
					String mailhost = "";
					String port = "25";
					boolean smtpauth = false;
					boolean smtpssl = false;
					int contenttype = MailInformation.PLAIN;
					int i = 0;
					str_authenticator = "";
					str_password = "";
					
					// 取配置資訊
					String mail_from = mailInfo.getFrom();
					String mail_reply = mailInfo.getReply();
					String[] mail_tos = mailInfo.getRecipients();
					String subject = mailInfo.getSubject();
					String msg = mailInfo.getMessage();
					
					SMTPClient smtpConf = SMTPClient.getInstance();
					
					contenttype = mailInfo.getContenttype();
					
					// A per-message host replaces the shared configuration entirely, including
					// port, auth flag, SSL flag and credentials. An empty host, the
					// MailInformation default, falls back to SMTPClient.
					if(mailInfo.getSMTPHOST().length()>1){
						mailhost = mailInfo.getSMTPHOST();
						port = mailInfo.getSMTPPORT();
						smtpauth = mailInfo.getSMTPAUTH();
						smtpssl = mailInfo.getSMTPSSL();
						str_authenticator = mailInfo.getAuthUsername();
						str_password = mailInfo.getPassword();
						
						// An empty sender is replaced by the configured sender, and the reply-to
						// address is overwritten with the same value even if one was set.
						if(mail_from==null || mail_from.length()<1){
							mail_from = smtpConf.getSMTPFROM();
							mail_reply = smtpConf.getSMTPFROM();
						}
					}
					else{
						mailhost = smtpConf.getServerIP();
						
						// Without a configured host of at least two characters the message is
						// dropped, and no failure is logged for it.
						if(mailhost == null || mailhost.length()<2) continue;
						port = String.valueOf(smtpConf.getServerPort());
						smtpauth = smtpConf.getSMTPAUTH();
						smtpssl = smtpConf.getSMTPSSL();
						str_authenticator = smtpConf.getUsername();
						str_password = smtpConf.getPassword();
						
						if(mail_from==null || mail_from.length()<1){
							mail_from = smtpConf.getSMTPFROM();
							mail_reply = smtpConf.getSMTPFROM();
						}
					}
					
					if(smtpssl){
						// Transport.send picks the transport by the address type, so SSL must name smtps there.
						props.setProperty("mail.transport.protocol.rfc822", "smtps");
						props.put("mail.smtps.host", mailhost);
						props.put("mail.smtps.auth", String.valueOf(smtpauth));
						props.setProperty("mail.smtps.ssl.enable", "true");
						props.setProperty("mail.smtps.socketFactory.port", port);
						props.setProperty("mail.smtps.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
						props.setProperty("mail.smtps.socketFactory.fallback", "false");
						// Both timeouts are in milliseconds, so connecting and each socket read
						// wait at most 20 seconds.
						props.setProperty("mail.smtps.connectiontimeout", "20000");
						props.setProperty("mail.smtps.timeout", "20000");
					}
					else{
						props.setProperty("mail.smtp.connectiontimeout", "20000");
						props.setProperty("mail.smtp.timeout", "20000");
						props.put("mail.smtp.host", mailhost);
						props.put("mail.smtp.port", port);
						props.put("mail.smtp.auth", String.valueOf(smtpauth));
					}
					
					// authenticator the session with an Authenticator
					Session session;
					if(smtpauth){
						session = Session.getInstance(props, new Authenticator() {
							protected PasswordAuthentication getPasswordAuthentication() {
								return new PasswordAuthentication(str_authenticator, str_password);
							}
						});
					}else{
						session = Session.getInstance(props, null);
					}
					
					session.setDebug(false);
					MimeMessage mail = new MimeMessage(session);
					mail.setFrom(new InternetAddress(mail_from));
					
					// A null recipient array throws NullPointerException here, which the outer
					// generic catch records as failure 2 unless its text contains "timed out".
					InternetAddress[] to = new InternetAddress[mail_tos.length];
					for(i=0; i<mail_tos.length; i++){
						to[i] = new InternetAddress(mail_tos[i]);
					}
					
					// set recipients
					mail.setRecipients(Message.RecipientType.TO, to);
					
					// set reply to
					InternetAddress[] reply_tos = new InternetAddress[1];
					reply_tos[0] = new InternetAddress(mail_reply);
					mail.setReplyTo(reply_tos);
					
					mail.setSubject(subject, "UTF-8");
					
					MimeMultipart mp = new MimeMultipart();
					BodyPart mbp = new MimeBodyPart();
					
					// set context
					if(contenttype==MailInformation.HTML) mbp.setContent(msg, "text/html;charset=UTF-8");
					else mbp.setContent(msg, "text/plain;charset=UTF-8");
					mp.addBodyPart(mbp);
					mail.setContent(mp);
					mail.setSentDate(new Date());
					
					// Any exception from the first send triggers the single retry, and only the
					// retry's outcome sets is_failed.
					try{
						Transport.send(mail);
					}catch(Exception ex){
						// retry over plain SMTP (STARTTLS when SSL was requested)
						try{
							props = new Properties();
							// The retry drops implicit SSL and asks for STARTTLS on the same port;
							// with starttls.required the send fails if the server does not offer
							// it.
							if(smtpssl){
								props.put("mail.smtp.host", mailhost);
								props.put("mail.smtp.auth", String.valueOf(smtpauth));
			                    props.put("mail.smtp.port", port);
			                    props.setProperty("mail.smtp.starttls.enable","true");
			                    props.setProperty("mail.smtp.starttls.required","true");
			                    props.setProperty("mail.smtp.socketFactory.port", port);
			                    props.setProperty("mail.smtp.socketFactory.fallback", "false");
			                    props.setProperty("mail.smtp.connectiontimeout", "20000");
			                    props.setProperty("mail.smtp.timeout", "20000");
							}else{
								props.setProperty("mail.smtp.connectiontimeout", "20000");
								props.setProperty("mail.smtp.timeout", "20000");
								props.put("mail.smtp.host", mailhost);
								props.put("mail.smtp.port", port);
								props.put("mail.smtp.auth", String.valueOf(smtpauth));
							}
							
							//authenticator the session with an Authenticator
							if(smtpauth){
								session = Session.getInstance(props, new Authenticator() {
									protected PasswordAuthentication getPasswordAuthentication() {
										return new PasswordAuthentication(str_authenticator, str_password);
									}
								});
							}else{
								session = Session.getInstance(props, null);
							}
		                    
							session.setDebug(false);
							mail = new MimeMessage(session);
							mail.setFrom(new InternetAddress(mail_from));
							to = new InternetAddress[mail_tos.length];
		                    for(i=0; i<mail_tos.length; i++){
		                            to[i] = new InternetAddress(mail_tos[i]);
		                    }
		                    mail.setRecipients(Message.RecipientType.TO, to);
		                    InternetAddress[] rt_tos = new InternetAddress[1];
		                    rt_tos[0] = new InternetAddress(mail_reply);
		                    mail.setReplyTo(rt_tos);
		                    mail.setSubject(subject, "UTF-8");
		                    mp = new MimeMultipart();
		                    mbp = new MimeBodyPart();
		                    if(contenttype==MailInformation.HTML){
		                            mbp.setContent(msg, "text/html;charset=UTF-8");
		                    }else{
		                            mbp.setContent(msg, "text/plain;charset=UTF-8");
		                    }
		                    mp.addBodyPart(mbp);
		                    mail.setContent(mp);
		                    mail.setSentDate(new Date());
		                    Transport.send(mail);
						}catch(javax.mail.AuthenticationFailedException aex){
							aex.printStackTrace();
							is_failed = 2;
						}catch (javax.mail.MessagingException mx){
							mx.printStackTrace();
							try {
								// A MessagingException counts as a timeout only when its chained
								// exception's message contains "timed out". With no chained
								// exception the lookup throws, and the failure is classed as 2.
								if (mx != null && mx.getNextException().getMessage().indexOf("timed out")>-1 && mailInfo!=null) is_failed = 1;
								else is_failed = 2;
							}catch (Exception e) {
								is_failed = 2;
							}
						}catch (Exception zx){
							zx.printStackTrace();
							if(zx!=null){
								if(zx.toString().indexOf("timed out")>-1 && mailInfo!=null) is_failed = 1;
								else is_failed = 2;
								// This break leaves the message loop early; the break after the
								// catch would do the same, so either path ends the pass.
								break;
							}else is_failed = 2;
						}
					}
					break;
				} //end of while
			}catch(javax.mail.AuthenticationFailedException aex){
				aex.printStackTrace();
				is_failed = 2;
			}catch (javax.mail.MessagingException mx){
				mx.printStackTrace();
				
				try {
					if (mx != null && mx.getNextException().getMessage().indexOf("timed out")>-1 && mailInfo!=null) is_failed = 1;
					else is_failed = 2;
				}catch (Exception e) {
					is_failed = 2;
				}
			}catch (Exception zx){
				zx.printStackTrace();
				if(zx!=null){
					if(zx.toString().indexOf("timed out")>-1 && mailInfo!=null) is_failed = 1;
					else is_failed = 2;
				}else is_failed = 2;
			}
			
			if(is_failed>0){
				LogInfo info = new LogInfo();
				String m_to_str = "";
				if(mailInfo.getRecipients()!=null){
					for(int i=0; i<mailInfo.getRecipients().length; i++){
						m_to_str += mailInfo.getRecipients()[i] + ";";
					}
				}
				if(m_to_str.length()>1) m_to_str = m_to_str.substring(0, m_to_str.length()-1);
				String m_msg = mailInfo.getMessage();
				
				// The recipient list and message body are the two log parameters; is_failed picks
				// the timeout event or the general failure event.
				info.addParameters(m_to_str, 0);
				info.addParameters(m_msg, 0);
				if(is_failed==1) info.putlog(LogInfo.EVENT_SYSTEM_SEND_EMAIL_TIMEOUT, info.mParameters);
				else if(is_failed==2) info.putlog(LogInfo.EVENT_SYSTEM_SEND_EMAIL_FAIL, info.mParameters);
			}
			// Reset so that a later pass without a failure does not log again.
			is_failed = 0;
		}
	}
}
