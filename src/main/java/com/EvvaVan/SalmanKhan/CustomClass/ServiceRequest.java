package com.EvvaVan.SalmanKhan.CustomClass;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails an error report from the app's sender account to its recipient. The constructor does the
 * sending, so it must run off the main thread (BackgroundCallTask). The SMTP host and port come
 * from the system properties mail.smtp.host and mail.smtp.port.
 */
public class ServiceRequest {

    public ServiceRequest(String subject, String body) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "127.0.0.1"));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
        props.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Constant.GetSender(), Constant.GetPass());
            }
        });
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(Constant.GetSender()));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(Constant.GetRecipiant()));
        message.setSubject(subject);
        message.setText(body);
        Transport.send(message);
    }
}
