/*
 * Records audit events, device log lines and session-history chunks in an embedded SQL database,
 * and sends each audit event on to e-mail and syslog. An instance collects the event fields (event
 * ID, user, client, device, department, location, parameters) and derives category and severity
 * from the seven-character event ID. Before inserting the row it checks that the event is enabled
 * and that the parameter count matches its message template, then trims the table to its
 * configured day or record limit. Static helpers create and reset the schema, export tables to
 * delimited files, merge them back through staging tables, zip and unzip the upload folder, and
 * compute task schedules. Placeholder tokens, event-ID constants and the schedule result l_flag
 * are public static state shared by all callers.
 */
package jcc.loglib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import jcc.auth.AD4Manager;
import jcc.auth.AD4Servlet;
import jcc.auth.CBBase64;
import jcc.auth.Conn_Para;
import jcc.auth.Device_Util;
import jcc.auth.Device_info;
import jcc.auth.Server_Tree;
import jcc.auth.Server_info;
import jcc.config.api.CC1KConfigApi;
import jcc.loglib.db.ApplianceFileDB;
import jcc.loglib.db.EmailTaskDB;
import jcc.loglib.db.eventmailrelationDB;
import jcc.loglib.db.eventtableDB;
import jcc.loglib.db.systemconfigDB;
import jcc.loglib.mail.MailInformation;
import jcc.loglib.mail.MailManager;
import jcc.loglib.mail.SMTPClient;
import jcc.loglib.pubfun.UtilProperties;
import jcc.loglib.schema.ApplianceFileSchema;
import jcc.loglib.schema.LogRecordsTableSchema;
import jcc.loglib.schema.TaskMainSchema;
import jcc.loglib.schema.eventtableSchema;
import jcc.loglib.schema.systemconfigSchema;
import jcc.loglib.utility.DBConn;
import jcc.loglib.utility.DBConnPool;
import jcc.loglib.vdb.eventtableDBSet;
import jcc.loglib.vschema.ApplianceFileSet;
import jcc.loglib.vschema.EmailTaskSet;
import jcc.loglib.vschema.eventmailrelationSet;
import jcc.loglib.vschema.eventtableSet;
import jcc.loglib.vschema.systemconfigSet;

/**
 * An instance is a reusable event builder. Each putlog overload overwrites only the fields it
 * takes, so user, client, department, location, type and device values from an earlier call or
 * setter carry over into later records written through the same object. Server name, ID and IP are
 * filled once by getMyRealServerInfo, which both constructors call.
 */
public class LogInfo
{

    /**
     * Result slot for getnexttime. Each recursive step stores its computed time here, and the
     * outermost call returns whatever the deepest step left behind. Because the field is static,
     * every caller of getnexttime shares it.
     */
    public static long l_flag;

    /**
     * Size in bytes, about 1 MB, of the read buffers used when zipping and unzipping, and of the
     * BufferedOutputStream used during extraction.
     */
    static final int BUFFER = 1024000;
    public static final int RUNENV_MANAGER = 2;
    public static final int RUNENV_SERVLET = -2;
    /**
     * Layout of every timestamp string this class writes. It always gives 19 characters, so
     * substring(0, 10) is the yyyy-MM-dd date and substring(11, 19) is the HH:mm:ss time, which
     * initDatabase relies on when it seeds task start dates and times.
     */
    private static String strFormatter = "yyyy-MM-dd HH:mm:ss";
    private static DateFormat formatter =new  SimpleDateFormat(strFormatter, Locale.US);
    private static final String sLogDbgFN = "CC1KBLogDbg.txt";
    private static FileOutputStream fDbg;
    // Unit separator prefix that marks placeholder parameters (SN, SI, UN, ...)
    private static byte delimit[] = {
        31
    };
    /**
     * Placeholder tokens stored in parameter lists in place of live values. The static block
     * builds each one from the byte in delimit, a digit and the two-letter code, for example SN
     * becomes that byte followed by 1SN. addParameters stores the tokens, and replaceConst swaps
     * them for the current server name, server IP, user name, client IP, device ID, department and
     * location when a message is built. TP is defined, but neither method maps it.
     */
    public static String SN;
    public static String SI;
    public static String UN;
    public static String CI;
    public static String ID;
    public static String DE;
    public static String LO;
    public static String TP;
    /**
     * Status and type labels for user messages, assigned in the static block. getMessageID matches
     * the status text 'sent' directly in its SQL.
     */
    public static String MSG_STATUS_SENT;
    public static String MSG_STATUS_DRAFT;
    public static String MSG_TYPE_OBLIGATE;
    public static String MSG_TYPE_ELECTIVE;
    /**
     * Seven-character event IDs, assigned in the static block: two digits of category, one digit
     * of severity, then four more digits. getCategoryID and getSeverityID slice these positions,
     * so an ID of any other length yields an empty category and severity and isReady refuses the
     * record.
     */
    public static String EVENT_SYSTEM_STARTSERVICE;
    public static String EVENT_SYSTEM_STOPSERVICE;
    public static String EVENT_SYSTEM_UPGRADE;
    public static String EVENT_SYSTEM_UPDATE;
    public static String EVENT_SYSTEM_DEVONLINE;
    public static String EVENT_SYSTEM_DEVOFFLINE;
    public static String EVENT_SYSTEM_ADDFW;
    public static String EVENT_SYSTEM_DELFW;
    public static String EVENT_SYSTEM_RSTDEVCFG;
    public static String EVENT_SYSTEM_DELDEVCFG;
    public static String EVENT_SYSTEM_CHGSERVSYS;
    public static String EVENT_SYSTEM_CHGSERVSMTP;
    public static String EVENT_SYSTEM_CHGSERVSECU;
    public static String EVENT_SYSTEM_UPSERVCER;
    public static String EVENT_SYSTEM_ISSCSR;
    public static String EVENT_SYSTEM_IMPORTCER;
    public static String EVENT_SYSTEM_SERVREG;
    public static String EVENT_SYSTEM_PROSERVROLE;
    public static String EVENT_SYSTEM_CHGSERVROLE;
    public static String EVENT_SYSTEM_DELSLASERV;
    public static String EVENT_SYSTEM_MODLOGOPT;
    public static String EVENT_SYSTEM_ADDLOGNOTIF;
    public static String EVENT_SYSTEM_DELLOGNOTIF;
    public static String EVENT_SYSTEM_MODLOGNOTIF;
    public static String EVENT_SYSTEM_EXPORTLOG;
    public static String EVENT_SYSTEM_EXPLOGFAIL;
    public static String EVENT_SYSTEM_CCKEYERR;
    public static String EVENT_SYSTEM_FATALERR;
    public static String EVENT_SYSTEM_SSLICVIOLATION;
    public static String EVENT_SYSTEM_MSLICVIOLATION;
    public static String EVENT_SYSTEM_LOSTCONN;
    public static String EVENT_SYSTEM_SERVSYNERR;
    public static String EVENT_SYSTEM_SERVNOTCOMP;
    public static String EVENT_SYSTEM_SERVPORTCONFLICT;
    public static String EVENT_SYSTEM_CCNETWORK_SECURITY;
    public static String EVENT_SYSTEM_CHG_SERV_NTP;
    public static String EVENT_SYSTEM_CHG_SERV_SYSLOG;
    public static String EVENT_SYSTEM_CHG_SERV_OOB;
    public static String EVENT_SYSTEM_MOD_DEVLOG_OPT;
    public static String EVENT_SYSTEM_MOD_SESSHIS_OPT;
    public static String EVENT_SYSTEM_SEND_EMAIL_TIMEOUT;
    public static String EVENT_SYSTEM_SEND_EMAIL_FAIL;
    public static String EVENT_SYSTEM_DOWN_VMRC_SUCC;
    public static String EVENT_SYSTEM_DOWN_VMRC_FAIL;
    public static String EVENT_AUTH_USRLOGIN;
    public static String EVENT_AUTH_USRLOGINFAIL;
    public static String EVENT_AUTH_USRLOGOUT;
    public static String EVENT_AUTH_SESSTIMEOUT;
    public static String EVENT_AUTH_LOSTCONN;
    public static String EVENT_AUTH_USRLOCK;
    public static String EVENT_AUTH_ENDSESS;
    public static String EVENT_USER_ADDUSR;
    public static String EVENT_USER_DELUSR;
    public static String EVENT_USER_MODUSRACCOUNT;
    public static String EVENT_USER_MODUSRAR;
    public static String EVENT_USER_CHGUSERTYPE;
    public static String EVENT_USER_ADDGRO;
    public static String EVENT_USER_DELGRO;
    public static String EVENT_USER_MODGRO;
    public static String EVENT_USER_MODGROAR;
    public static String EVENT_USER_ADDUSRTYPE;
    public static String EVENT_USER_DELUSRTYPE;
    public static String EVENT_USER_MODUSRTYPE;
    public static String EVENT_USER_MODIAUTHSERV;
    public static String EVENT_USER_ADDAUTHSERV;
    public static String EVENT_USER_DELAUTHSERV;
    public static String EVENT_USER_MODAUTHSERV;
    public static String EVENT_USER_ADDAUTHGRP;
    public static String EVENT_USER_DELAUTHGRO;
    public static String EVENT_USER_MODAUTHGRO;
    public static String EVENT_DEVMNG_ADDDEV;
    public static String EVENT_DEVMNG_DELDEV;
    public static String EVENT_DEVMNG_MODDEV;
    public static String EVENT_DEVMNG_MODDEVAR;
    public static String EVENT_DEVMNG_MODPORT;
    public static String EVENT_DEVMNG_MODPORTAR;
    public static String EVENT_DEVMNG_ADDGDEV;
    public static String EVENT_DEVMNG_DELGDEV;
    public static String EVENT_DEVMNG_MODGDEV;
    public static String EVENT_DEVMNG_MODGDEVAR;
    public static String EVENT_DEVMNG_ADDGRODEV;
    public static String EVENT_DEVMNG_DELGRODEV;
    public static String EVENT_DEVMNG_MODGRODEV;
    public static String EVENT_DEVMNG_ADDPORTGRODEV;
    public static String EVENT_DEVMNG_DELPORTGRODEV;
    public static String EVENT_DEVMNG_ADDTARGETDEV;
    public static String EVENT_DEVMNG_DELTARGETDEV;
    public static String EVENT_DEVMNG_MODTARGETDEV;
    public static String EVENT_DEVMNG_MOD_AGG_ACR;
    public static String EVENT_DEVMNG_ADDPORTTARGETDEV;
    public static String EVENT_DEVMNG_DELPORTTARGETDEV;
    public static String EVENT_DEVMNG_ADD_BLAD_CHASIS;
    public static String EVENT_DEVMNG_DEL_BLAD_CHASIS;
    public static String EVENT_DEVMNG_MOD_BLAD_CHASIS;
    public static String EVENT_DEVMNG_MOD_BLACH_ACC;
    public static String EVENT_DEVMNG_ADD_PORT_BLACH;
    public static String EVENT_DEVMNG_DEL_PORT_BLACH;
    public static String EVENT_DEVMNG_ADD_BLAD;
    public static String EVENT_DEVMNG_DEL_BLAD;
    public static String EVENT_DEVMNG_MOD_BLAD;
    public static String EVENT_DEVMNG_MOD_BLAD_ACC;
    public static String EVENT_DEVMNG_ADD_PORT_BLAD;
    public static String EVENT_DEVMNG_DEL_PORT_BLAD;
    public static String EVENT_DEVMNG_CHG_BLAD_SLOT;
    public static String EVENT_DEVMNG_ADD_VMWARE_SERV;
    public static String EVENT_DEVMNG_DEL_VMWARE_SERV;
    public static String EVENT_DEVMNG_MOD_VMWARE_SERV;
    public static String EVENT_DEVMNG_MOD_VMWARE_SERV_ACC;
    public static String EVENT_DEVMNG_ADD_PORT_VMSERV;
    public static String EVENT_DEVMNG_DEL_PORT_VMSERV;
    public static String EVENT_DEVMNG_MOD_VMWARE_VM;
    public static String EVENT_DEVMNG_MOD_VMWARE_VM_ACC;
    public static String EVENT_SYSTASK_ADDTASK_OLD;
    public static String EVENT_SYSTASK_DELTASK_OLD;
    public static String EVENT_SYSTASK_MODTASK_OLD;
    public static String EVENT_SYSTASK_ADDTASK_NEW;
    public static String EVENT_SYSTASK_DELTASK_NEW;
    public static String EVENT_SYSTASK_MODTASK_NEW;
    public static String EVENT_SYSTASK_STARTTASK;
    public static String EVENT_SYSTASK_STARTTASKFAIL;
    public static String EVENT_SYSTASK_MISSEDTASK;
    public static String EVENT_SYSTASK_COMTASK;
    public static String EVENT_SYSTASK_COMTASKFAIL;
    public static String EVENT_SYSTASK_COMTASKPARTIAL;
    public static String EVENT_SYSTASK_UPGFWFAIL;
    public static String EVENT_SYSTASK_UPGFWSUCC;
    public static String EVENT_SYSTASK_BAKCFGFAIL;
    public static String EVENT_SYSTASK_POWCFAIL;
    public static String EVENT_SYSTASK_EXPLOGFAIL;
    public static String EVENT_SYSTASK_BAKDATAFAIL;
    public static String EVENT_SYSTASK_REPLIDATAFAIL;
    public static String EVENT_SYSTASK_REPLIDATASUCC;
    public static String EVENT_DEVICE_MODDEVCFG;
    public static String EVENT_DEVICE_MODPORTCFG;
    public static String EVENT_DEVICE_POWERON;
    public static String EVENT_DEVICE_POWEROFF;
    public static String EVENT_DEVICE_TELNETCON;
    public static String EVENT_DEVICE_TELNETCONFAIL;
    public static String EVENT_DEVICE_SSHCON;
    public static String EVENT_DEVICE_SSHCONFAIL;
    public static String EVENT_DEVICE_KVMCON;
    public static String EVENT_DEVICE_KVMCONFAIL;
    public static String EVENT_DEVICE_RSTDEVCFGFAIL;
    public static String EVENT_DEVOPT_MOD_DEV_CONF;
    public static String EVENT_DEVOPT_MOD_PORT_CONF;
    public static String EVENT_DEVOPT_POWER_ON;
    public static String EVENT_DEVOPT_POWER_OFF;
    public static String EVENT_DEVOPT_TEL_CONN;
    public static String EVENT_DEVOPT_TEL_CONN_FAIL;
    public static String EVENT_DEVOPT_SSH_CONN;
    public static String EVENT_DEVOPT_SSH_CONN_FAIL;
    public static String EVENT_DEVOPT_KVM_CONN;
    public static String EVENT_DEVOPT_KVM_CONN_FAIL;
    public static String EVENT_DEVOPT_REST_CONF_FAIL;
    public static String EVENT_DEVOPT_NAME_SYNC_SUC;
    public static String EVENT_DEVOPT_NAME_SYNC_FAIL;
    public static String EVENT_DEVOPT_DIRC_WEB_CONN;
    public static String EVENT_DEVOPT_DIRC_WEB_FAIL;
    public static String EVENT_DEVOPT_MULT_PORT_CONN;
    public static String EVENT_DEVOPT_MULT_PORT_FAIL;
    public static String EVENT_DEVOPT_GENE_SSH_CONN;
    public static String EVENT_DEVOPT_GENE_TEL_CONN;
    public static String EVENT_DEVOPT_GENE_WEB_CONN;
    public static String EVENT_DEVOPT_VMWARE_VM_CONN;
    public static String EVENT_DEVTRAP_INFORMATION;
    public static String EVENT_DEVTRAP_WARNING;
    public static String EVENT_DEVTRAP_CRITICAL;
    /**
     * Per-record fields start as empty strings, so the getters return "" rather than null before
     * any putlog call. replaceConst still guards every value against null, because setters and
     * constructor arguments may pass null.
     */
    private String mEventID = "";
    private String mCategoryID = "";
    private String mSeverityID = "";
    private String mLogID = "";
    private String mTimestamp = "";
    private String mServerID = "";
    /**
     * Filled by getMyRealServerInfo, where mServerIP receives every local IPv4 address joined with
     * ';'. The putlog overloads reassign both fields through their getters, so once
     * setHttpServerIP has stored an address, mServerIP takes that address.
     */
    public String mServername = "";
    public String mServerIP = "";
    private String mUsername = "";
    private String mClientIP = "";
    private String mDepartment = "";
    private String mLocation = "";
    private String mType = "";
    private String mDeviceID = "";
    /**
     * Address reported by the HTTP side. When it is non-empty, getServerIP returns it instead of
     * the interface list, and it lands in the SvrMAC column of each log row.
     */
    private String mHttpServerIP = "";
    /**
     * Syslog facility and severity passed to puttraplog. putlog uses them only when it forwards
     * one of the three device-trap event IDs.
     */
    private int mFacility;
    private int mSeverity;
    /**
     * Ordered parameter values for the message template; each element must be a String, because
     * ParametersToString casts it. The element at position i fills placeholder {i} when the
     * description is built.
     */
    public Vector mParameters = new Vector();

    /**
     * Feeds a file into putsessionhistory in 1024-byte chunks under fixed root and device IDs,
     * numbering the chunks with a byte counter. Creating the LogInfo first runs
     * getMyRealServerInfo, so this needs the same runtime setup as any other record.
     */
    public static void genTestData(String filename)
    {
        LogInfo l = new LogInfo();
        byte index = 0;
        int nlen = 0;
        byte buffer[] = new byte[1024];
        try
        {
            FileInputStream input = new FileInputStream(filename);
            while((nlen = input.read(buffer)) != -1)
            {
                // A read shorter than the buffer is trimmed to an exact-length copy. Passing the
                // buffer itself would also store bytes left over from the previous chunk.
                if(nlen < 1024)
                {
                    byte buffertemp[] = new byte[nlen];
                    for(int i = 0; i < buffertemp.length; i++)
                        buffertemp[i] = buffer[i];

                    l.putsessionhistory("0133000300000000", "0133000300000002", 100669, buffertemp, index);
                } else
                {
                    l.putsessionhistory("0133000300000000", "0133000300000002", 100669, buffer, index);
                }
                // index is a byte, so after 127 chunks it wraps to -128. putsessionhistory adds
                // 128 before padding, which gives order suffixes 0128 to 0255 for the first 128
                // chunks and then 0000 onward.
                index++;
            }

            input.close();
            System.out.println("NO Probolem");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Marks a database sync as in progress. The SYNCDB row moves its current value2 into value1,
     * stores ltime in value2 and sets vtype to 'wait'. When putlog later stores a replication
     * result event, it updates that waiting row to 'finish', restoring value2 from value1 on
     * failure. Errors here are swallowed without any report.
     */
    public static void setSyncDatabaseTime(long ltime)
    {
        DBConn tConn = null;
        Statement tStmt = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement();
            // Both assignments in this one UPDATE read the row's old values, so value1 receives
            // the previous value2 and not ltime.
            tStmt.execute("update systemconfig set vtype ='wait',value1 = value2,value2 = '" + String.valueOf(ltime) + "'  where vname = 'SYNCDB' ");
            tStmt.close();
            tConn.close();
            return;
        }
        catch(Exception exception) { }
        finally
        {
            // This block also runs after the successful return, so the statement and connection
            // closed above are closed again; each close sits in its own try so its exception is
            // dropped.
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
        }
    }

    /**
     * Same as setSyncDatabaseTime(long), using the current epoch time in milliseconds.
     */
    public static void setSyncDatabaseTime()
    {
        DBConn tConn = null;
        Statement tStmt = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement();
            tStmt.execute("update systemconfig set vtype ='wait',value1 = value2,value2 = '" + String.valueOf(System.currentTimeMillis()) + "'  where vname = 'SYNCDB' ");
            tStmt.close();
            tConn.close();
            return;
        }
        catch(Exception exception) { }
        finally
        {
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
        }
    }

    /**
     * Returns the ID of the newest unread, sent, forcing message for a user. Returns "" when there
     * is none, when the group list is malformed, or when the query fails. Without groups, only
     * rows addressed to the user directly (remark0 NULL) count. With groups, rows whose remark0 is
     * 'group' and whose userid is one of the groups also count, unless remark1 already lists the
     * user. In both cases, rows whose remark2 contains the user ID followed by a comma are
     * skipped.
     */
    public static String getMessageID(String strUserID, String strUserGroup)
    {
        DBConn tConn = null;
        PreparedStatement tStmt = null;
        ResultSet tRS = null;
        String strSQL;
        // String.valueOf turns a null user ID into the text "null", so the queries below still
        // bind a non-null value.
        String userID = String.valueOf(strUserID);
        List params = new ArrayList();
        if(strUserGroup == null || strUserGroup.length() <= 0)
        {
            String strSQL0 = "select mm.messageid as messageid,mm.messagetitle as messagetitle,mm.messagetype as messagetype,um.mstatus as mstatus,um.remark0 as groupflag,um.remark1 as readlist ";
            String strSQL1 = "from messagemain as mm,usermessage as um ";
            String strSQL2 = "where mm.messageid = um.messageid ";
            String strSQL3 = "and mm.messagetype = 'forcing' ";
            String strSQL4 = "and mm.messagestatus = 'sent' ";
            String strSQL5 = "and um.mstatus = 'unread' ";
            String strSQL6 = "and (mm.deltag is NULL or mm.deltag < 1) ";
            String strSQL7 = "and (um.deltag is NULL or um.deltag < 1) ";
            String strSQL8 = "and (um.remark2 is NULL or um.remark2 not like ?) ";
            String strSQL9 = "and um.userid = ? and um.remark0 is NULL ";
            String strSQL10 = "order by mm.timetag  DESC";
            // The LIKE pattern finds the user ID followed by a comma inside a comma-terminated
            // list. For user u7 the pattern is %u7,%, which matches 'u3,u7,' but not 'u77,'.
            params.add("%" + userID + ",%");
            params.add(userID);
            strSQL = strSQL0 + strSQL1 + strSQL2 + strSQL3 + strSQL4 + strSQL5 + strSQL6 + strSQL7 + strSQL8 + strSQL9 + strSQL10;
        } else
        {
            String strSQL0 = "select mm.messageid as messageid,mm.messagetitle as messagetitle,mm.messagetype as messagetype,um.mstatus as mstatus,um.remark0 as groupflag,um.remark1 as readlist ";
            String strSQL1 = "from messagemain as mm,usermessage as um ";
            String strSQL2 = "where mm.messageid = um.messageid ";
            String strSQL3 = "and mm.messagestatus = 'sent' ";
            String strSQL4 = "and mm.messagetype = 'forcing' ";
            String strSQL5 = "and um.mstatus = 'unread' ";
            String strSQL6 = "and (mm.deltag is NULL or mm.deltag < 1) ";
            String strSQL7 = "and (um.deltag is NULL or um.deltag < 1) ";
            // The group text must be one or more quoted SQL literals separated by commas, such as
            // 'g1','g2'. Each value gets its own ? marker, so group names are bound as parameters
            // rather than spliced into the SQL.
            List groups = parseSqlStringList(strUserGroup);
            if(groups == null)
                return "";
            StringBuffer marks = new StringBuffer();
            for(int i = 0; i < groups.size(); i++)
            {
                if(i > 0)
                    marks.append(",");
                marks.append("?");
            }
            String strSQL8 = "and (um.remark2 is NULL or um.remark2 not like ?) ";
            // Group rows match when remark0 is 'group' and their userid is one of the bound group
            // names; direct rows still need remark0 NULL.
            String strSQL9 = "and ((um.userid = ? and um.remark0 is NULL) or (um.remark0 = 'group' and um.userid in (" + marks.toString() + "))) ";
            String strSQL10 = "and (um.remark1 is NULL or um.remark1 not like ?) ";
            String strSQL11 = "order by mm.timetag  DESC";
            // Binding order must follow placeholder order: remark2 pattern, user ID, each group in
            // turn, then the remark1 pattern. With two groups that is five parameters, in
            // positions 1 to 5.
            params.add("%" + userID + ",%");
            params.add(userID);
            params.addAll(groups);
            params.add("%" + userID + ",%");
            strSQL = strSQL0 + strSQL1 + strSQL2 + strSQL3 + strSQL4 + strSQL5 + strSQL6 + strSQL7 + strSQL8 + strSQL9 + strSQL10 + strSQL11;
        }
        String result = "";
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.prepareStatement(strSQL);
            for(int i = 0; i < params.size(); i++)
                tStmt.setString(i + 1, (String)params.get(i));
            tRS = tStmt.executeQuery();
            boolean msgFound = false;
            // Rows arrive newest first because of timetag DESC. The loop takes the first non-null
            // messageid and stops there.
            while(tRS.next())
            {
                result = tRS.getString("messageid");
                if(result != null)
                {
                    msgFound = true;
                    break;
                }
            }
            if(msgFound)
            {
                if(tRS != null)
                    try
                    {
                        tRS.close();
                    }
                    catch(Exception exception3) { }
                if(tStmt != null)
                    try
                    {
                        tStmt.close();
                    }
                    catch(Exception exception4) { }
                if(tConn != null)
                    try
                    {
                        tConn.close();
                    }
                    catch(Exception exception5) { }
                return result;
            }
            if(tRS != null)
                try
                {
                    tRS.close();
                }
                catch(Exception exception7) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception8) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception9) { }
            return "";
        }
        catch(Exception exception) { }
        finally
        {
            if(tRS != null)
                try
                {
                    tRS.close();
                }
                catch(Exception exception12) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception13) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception14) { }
        }
        if(tRS != null)
            try
            {
                tRS.close();
            }
            catch(Exception exception16) { }
        if(tStmt != null)
            try
            {
                tStmt.close();
            }
            catch(Exception exception17) { }
        if(tConn != null)
            try
            {
                tConn.close();
            }
            catch(Exception exception18) { }
        return "";
    }

    /**
     * Parses a comma-separated list of single-quoted SQL string literals into their values. The
     * input 'a' , 'it''s' gives [a, it's]. Returns null for an empty or blank string, for text
     * outside quotes other than commas and whitespace, for an unterminated literal, or for a
     * trailing comma.
     */
    private static List parseSqlStringList(String list)
    {
        List values = new ArrayList();
        int i = 0;
        int n = list.length();
        while(true)
        {
            while(i < n && Character.isWhitespace(list.charAt(i)))
                i++;
            if(i >= n || list.charAt(i) != '\'')
                return null;
            i++;
            StringBuffer sb = new StringBuffer();
            while(true)
            {
                if(i >= n)
                    return null;
                char c = list.charAt(i++);
                // A quote ends the literal unless the next character is also a quote; the doubled
                // pair stands for one literal quote, so 'it''s' reads as it's.
                if(c != '\'')
                    sb.append(c);
                else
                if(i < n && list.charAt(i) == '\'')
                {
                    sb.append('\'');
                    i++;
                } else
                {
                    break;
                }
            }
            values.add(sb.toString());
            while(i < n && Character.isWhitespace(list.charAt(i)))
                i++;
            // End of input right after a literal ends the list successfully. Any character other
            // than a comma at this point makes the list malformed.
            if(i >= n)
                return values;
            if(list.charAt(i) != ',')
                return null;
            i++;
        }
    }

    /**
     * Removes from disk the upload files of appliancefile rows whose deltag is above 1; a row with
     * deltag exactly 1 keeps its file. The rows themselves stay in the table. Returns true once
     * every listed path has been handled, and false if the query or a file step throws.
     */
    public static boolean deleteFWFile()
    {
        DBConn tConn = null;
        Statement tStmt = null;
        ResultSet tRS = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement();
            String strSQL = "select * from appliancefile where deltag is not NULL and deltag > 1";
            tRS = tStmt.executeQuery(strSQL);
            while(tRS.next())
            {
                String filepath = tRS.getString("filepath");
                // Stored filepath values are relative names resolved under the upload folder.
                File file = new File(getrealfilepath() + File.separator + filepath);
                if(file.isFile() && file.exists())
                    file.delete();
            }
            tRS.close();
            tStmt.close();
            tConn.close();
            return true;
        }
        catch(Exception exception)
        {
            if(tRS != null)
                try
                {
                    tRS.close();
                }
                catch(Exception exception3) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception4) { }
            if(tConn != null)
                try
                {
                    tConn.rollback();
                    tConn.close();
                }
                catch(Exception exception5) { }
        }
        return false;
    }

    /**
     * Accepts a textual IPv6 address, optionally wrapped in square brackets, after a regex screen
     * and a parse by the platform. The regex is chosen by the shape of the text. For fe80::1,
     * splitting on ':' gives 3 parts and splitting on '::' gives 2, so the compressed-form pattern
     * applies. A full eight-group address splits into only 1 part on '::' and goes to the last
     * pattern. Any exception while parsing, including a result that is not an Inet6Address,
     * returns false.
     */
    public static boolean isIPV6Format(String IPV6Addr)
    {
        boolean status = false;
        IPV6Addr = IPV6Addr.trim().toLowerCase();
        if(IPV6Addr.length() <= 1)
            return false;
        if(IPV6Addr.substring(0, 1).equals("[") && IPV6Addr.substring(IPV6Addr.length() - 1).equals("]"))
            IPV6Addr = IPV6Addr.substring(1, IPV6Addr.length() - 1);
        int spcount = 0;
        int cmlng = 0;
        spcount = IPV6Addr.split(":").length;
        cmlng = IPV6Addr.split("::").length;
        // Compressed form requires 2 to 8 colon-separated parts and exactly one '::' that is not
        // at the end. Text starting with '::', such as ::1, uses the first pattern. Text ending in
        // '::' splits into a single part, because split drops trailing empty strings, so it is
        // checked by the pattern for up to seven leading groups instead.
        if(1 < spcount && spcount <= 8 && cmlng <= 2 && cmlng == 2)
        {
            if(IPV6Addr.substring(0, 2).equals("::"))
                status = Pattern.matches("^::([\\da-f]{1,4}(:)){0,4}(([\\da-f]{1,4}(:)[\\da-f]{1,4})|([\\da-f]{1,4})|((\\d{1,3}.){3}\\d{1,3}))", IPV6Addr);
            else
                status = Pattern.matches("^([\\da-f]{1,4}(:|::)){1,5}(([\\da-f]{1,4}(:|::)[\\da-f]{1,4})|([\\da-f]{1,4})|((\\d{1,3}.){3}\\d{1,3}))", IPV6Addr);
        } else
        if(IPV6Addr.substring(IPV6Addr.length() - 2).equals("::"))
            status = Pattern.matches("^([\\da-f]{1,4}(:|::)){1,7}", IPV6Addr);
        else
            status = Pattern.matches("^([\\da-f]{1,4}:){6}(([\\da-f]{1,4}:[\\da-f]{1,4})|((\\d{1,3}.){3}\\d{1,3}))", IPV6Addr);
        // Parsing turns the screened text into 16 bytes, so special addresses are caught by value
        // rather than by spelling. For example, 0:0:0:0:0:0:0:1 passes the full-form pattern but
        // is refused below just like ::1.
        if(status)
            try
            {
                Inet6Address ia6d = (Inet6Address)Inet6Address.getAllByName(IPV6Addr)[0];
                byte add[] = ia6d.getAddress();
                String cmpStr = new String(add);
                System.out.println(cmpStr);
                boolean cmpflag = true;
                // A first byte of 0xff is the IPv6 multicast prefix, and such addresses are
                // refused.
                if(add[0] == -1)
                    return false;
                // cmpflag stays true only when bytes 0 to 14 are all zero; the check after the
                // loop then looks at byte 15.
                for(int i = 0; i < add.length; i++)
                {
                    if(i < 15 && add[i] != 0)
                        cmpflag = false;
                    System.out.println(add[i]);
                }

                // Reject the loopback address ::1
                if(cmpflag && add[15] == 1)
                    return false;
            }
            catch(Exception e)
            {
                return false;
            }
        return status;
    }

    /**
     * Returns the upload folder under the install directory, creating it when it is missing.
     * Returns "" when that path exists but is not a directory, or when it cannot be created.
     * Callers build file paths by appending a separator and a name to this result.
     */
    public static String getrealfilepath()
    {
        String realfilepath = CC1KConfigApi.GetInstallDir() + File.separator + "UPLOADFILE";
        File tmpdirectory = new File(realfilepath);
        if(tmpdirectory.exists())
        {
            if(tmpdirectory.isDirectory())
                return realfilepath;
        } else
        if(tmpdirectory.mkdirs())
            return realfilepath;
        return "";
    }

    /**
     * Looks up a device's display name through a directory connection, using the entry name
     * cn=<id>, and falls back to the ID itself when no name is stored. A null or empty ID returns
     * the four-letter text "null", not a null reference. The connection is closed on both result
     * paths.
     */
    public static String getDeviceName(String strDeviceID)
    {
        if(strDeviceID == null || strDeviceID.equals(""))
            return "null";
        Conn_Para cp_connpara = CC1KConfigApi.GetInternalConfig().m_AuthSvrConfig;
        Device_Util myDevice_Util = new Device_Util(cp_connpara);
        myDevice_Util.getConnect();
        Device_info retDevinfo = myDevice_Util.getAdevinfo("cn=" + strDeviceID);
        if(retDevinfo != null && retDevinfo.m_strDeviceName != null && !retDevinfo.m_strDeviceName.equals(""))
        {
            myDevice_Util.closeConnect();
            return retDevinfo.m_strDeviceName;
        } else
        {
            myDevice_Util.closeConnect();
            return strDeviceID;
        }
    }

    /**
     * Resolves a server ID to its name by enumerating the server container. Returns the ID when
     * the server or its name is missing or when any step throws, and returns "" for a null or
     * empty ID.
     */
    public static String getServerName(String strSerID)
    {
        try
        {
            if(strSerID == null || strSerID.equals(""))
                return "";
            Conn_Para cp_connpara = CC1KConfigApi.GetInternalConfig().m_AuthSvrConfig;
            Server_Tree servtree = new Server_Tree(cp_connpara);
            servtree.EnumServerContainer();
            Server_info sinfo = servtree.findServ(strSerID);
            if(sinfo == null)
                return strSerID;
            String tmpName = sinfo.getName();
            if(tmpName == null)
                return strSerID;
            else
                return tmpName;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return strSerID;
    }

    /**
     * Fills mServername, mServerID and mServerIP. Server identity comes either from the
     * servlet-side singleton or from the manager's server list, and the address list comes from
     * the host's network interfaces. Addresses are appended to the existing mServerIP, which the
     * field initialiser leaves empty before the constructors call this method.
     */
    public void getMyRealServerInfo()
    {
        Vector v_SvrList = null;
        String g_RunMode = System.getProperty("user.dir");
        // indexOf at or below 1 means the marker is absent or sits at position 0 or 1. When
        // neither marker appears later in the working directory, the servlet singleton supplies
        // this server; otherwise the manager branch runs.
        if(g_RunMode.indexOf("Runable") <= 1 && g_RunMode.indexOf("CC2000-Service") <= 1)
        {
            mServername = AD4Servlet.getInstance().getThisSrv().getName();
            mServerID = AD4Servlet.getInstance().getThisSrv().getID();
        } else
        {
            // In the manager branch the whole server list is scanned, so if several entries have
            // type 0, the last one wins.
            v_SvrList = AD4Manager.getInstance().GetServerList(CC1KConfigApi.GetInternalConfig().m_AuthSvrConfig);
            for(int i = 0; i < v_SvrList.size(); i++)
            {
                Server_info s_Info = (Server_info)v_SvrList.get(i);
                if(s_Info.getType() == 0)
                {
                    mServername = s_Info.getName();
                    mServerID = s_Info.getID();
                }
            }

        }
        try
        {
            // Collect all IPv4 addresses of non-loopback, non point-to-point interfaces
            Enumeration e = NetworkInterface.getNetworkInterfaces();
            while(e.hasMoreElements())
            {
                NetworkInterface ni = (NetworkInterface)e.nextElement();
                if(ni.isLoopback() || ni.isPointToPoint())
                    continue;
                List if_address = ni.getInterfaceAddresses();
                Iterator itr = if_address.iterator();
                while(itr.hasNext()) 
                {
                    InterfaceAddress ifAddress = (InterfaceAddress)itr.next();
                    InetAddress inetAddress = ifAddress.getAddress();
                    // Matching addresses are joined with ';', so two matches give A;B. That string
                    // is what rows store, and what setHttpServerIP falls back to, when no HTTP
                    // address is usable.
                    if(inetAddress.getAddress().length == 4)
                        if(mServerIP.length() > 0)
                            mServerIP = mServerIP + ";" + inetAddress.getHostAddress();
                        else
                            mServerIP = mServerIP + inetAddress.getHostAddress();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Any failure while enumerating interfaces discards the partial list and leaves an
            // empty server IP.
            mServerIP = "";
        }
    }

    /**
     * Builds an empty event holder in which only the server identity is filled. Even this
     * constructor calls into the servlet or manager singleton and enumerates the network
     * interfaces.
     */
    public LogInfo()
    {
        mEventID = "";
        mCategoryID = "";
        mSeverityID = "";
        mLogID = "";
        mTimestamp = "";
        getMyRealServerInfo();
        mUsername = "";
        mClientIP = "";
        mDepartment = "";
        mLocation = "";
        mType = "";
        mDeviceID = "";
        mParameters = new Vector();
    }

    /**
     * Prepares a record without writing it. mEventID must be set before the three derived getters
     * run, because they slice it; an ID that is not seven characters leaves category, severity and
     * log ID empty. The parameter vector is cloned, so later changes by the caller do not alter
     * this record, and a null vector throws.
     */
    public LogInfo(String EventID, String Username, String ClientIP, String Department, String Location, String strDeviceID, Vector erc)
    {
        mEventID = EventID;
        mUsername = Username;
        mClientIP = ClientIP;
        mDepartment = Department;
        mLocation = Location;
        mParameters = (Vector)erc.clone();
        mTimestamp = getTimestamp();
        mCategoryID = getCategoryID();
        mSeverityID = getSeverityID();
        mLogID = getLogID();
        getMyRealServerInfo();
        mDeviceID = strDeviceID;
    }

    /**
     * Writes a device-trap record. Works like putlog(EventID, erc) but also stores the syslog
     * facility and severity, which are used when the event is one of the EVENT_DEVTRAP IDs.
     * Returns whether the row was inserted.
     */
    public boolean puttraplog(String EventID, Vector erc, int facility, int severity)
    {
        mEventID = EventID;
        mParameters = (Vector)erc.clone();
        mTimestamp = getTimestamp();
        mCategoryID = getCategoryID();
        mSeverityID = getSeverityID();
        mLogID = getLogID();
        mServerID = getServerID();
        mServername = getServername();
        mServerIP = getServerIP();
        mFacility = facility;
        mSeverity = severity;
        return putlog();
    }

    /**
     * Every putlog overload follows the same order: set the event ID, clone the parameters, derive
     * category, severity and log ID, refresh server ID, name and IP, then store. Fields not named
     * in the signature keep their previous values. The result reports only the database insert;
     * e-mail and syslog delivery do not affect it.
     */
    public boolean putlog(String EventID, Vector erc)
    {
        mEventID = EventID;
        mParameters = (Vector)erc.clone();
        mTimestamp = getTimestamp();
        mCategoryID = getCategoryID();
        mSeverityID = getSeverityID();
        mLogID = getLogID();
        mServerID = getServerID();
        mServername = getServername();
        mServerIP = getServerIP();
        return putlog();
    }

    /**
     * Variant that also records the device ID. The device ID is stored in DevIDStr, and the ID
     * placeholder resolves to it.
     */
    public boolean putlog(String EventID, String strDeviceID, Vector erc)
    {
        mEventID = EventID;
        mParameters = (Vector)erc.clone();
        mTimestamp = getTimestamp();
        mCategoryID = getCategoryID();
        mSeverityID = getSeverityID();
        mLogID = getLogID();
        mServerID = getServerID();
        mServername = getServername();
        mServerIP = getServerIP();
        mDeviceID = strDeviceID;
        return putlog();
    }

    /**
     * Variant for user-driven events. It sets the user name and client IP, which land in
     * ResveredStr03 and ResveredStr01.
     */
    public boolean putlog(String EventID, String Username, String ClientIP, Vector erc)
    {
        mEventID = EventID;
        mUsername = Username;
        mClientIP = ClientIP;
        mParameters = (Vector)erc.clone();
        mTimestamp = getTimestamp();
        mCategoryID = getCategoryID();
        mSeverityID = getSeverityID();
        mLogID = getLogID();
        mServerID = getServerID();
        mServername = getServername();
        mServerIP = getServerIP();
        return putlog();
    }

    /**
     * User-driven variant that also records the device ID.
     */
    public boolean putlog(String EventID, String Username, String ClientIP, String strDeviceID, Vector erc)
    {
        mEventID = EventID;
        mUsername = Username;
        mClientIP = ClientIP;
        mParameters = (Vector)erc.clone();
        mTimestamp = getTimestamp();
        mCategoryID = getCategoryID();
        mSeverityID = getSeverityID();
        mLogID = getLogID();
        mServerID = getServerID();
        mServername = getServername();
        mServerIP = getServerIP();
        mDeviceID = strDeviceID;
        return putlog();
    }

    /**
     * Full variant with department, location and type. Type is stored in ResveredStr04; department
     * and location go to their own columns.
     */
    public boolean putlog(String EventID, String Username, String ClientIP, String Department, String Location, String Type, Vector erc)
    {
        mEventID = EventID;
        mUsername = Username;
        mClientIP = ClientIP;
        mDepartment = Department;
        mLocation = Location;
        mType = Type;
        mParameters = (Vector)erc.clone();
        mTimestamp = getTimestamp();
        mCategoryID = getCategoryID();
        mSeverityID = getSeverityID();
        mLogID = getLogID();
        mServerID = getServerID();
        mServername = getServername();
        mServerIP = getServerIP();
        return putlog();
    }

    /**
     * Same as the previous variant plus the device ID. The order of the trailing assignments has
     * no effect, because none of the derived getters reads those fields.
     */
    public boolean putlog(String EventID, String Username, String ClientIP, String Department, String Location, String strDeviceID, String Type, 
            Vector erc)
    {
        mEventID = EventID;
        mUsername = Username;
        mClientIP = ClientIP;
        mDepartment = Department;
        mLocation = Location;
        mParameters = (Vector)erc.clone();
        mTimestamp = getTimestamp();
        mCategoryID = getCategoryID();
        mSeverityID = getSeverityID();
        mLogID = getLogID();
        mServerID = getServerID();
        mServername = getServername();
        mServerIP = getServerIP();
        mDeviceID = strDeviceID;
        mType = Type;
        return putlog();
    }

    public String getHttpServerIP()
    {
        return mHttpServerIP;
    }

    /**
     * A value containing the wildcard or loopback IPv4 text is replaced by the collected interface
     * list, so stored rows never carry those two. A null argument throws.
     */
    public void setHttpServerIP(String server_ip)
    {
        if(server_ip.indexOf("0.0.0.0") > -1 || server_ip.indexOf("127.0.0.1") > -1)
            mHttpServerIP = mServerIP;
        else
            mHttpServerIP = server_ip;
    }

    public String getDeviceID()
    {
        return mDeviceID;
    }

    /**
     * Sets the device ID despite the short method name. The same field backs getDeviceID and the
     * ID placeholder.
     */
    public void set(String strDeviceID)
    {
        mDeviceID = strDeviceID;
    }

    public String getEventID()
    {
        return mEventID;
    }

    /**
     * Accepts only a seven-character ID, the length every derived getter requires. Anything else
     * clears the ID, so isReady then rejects the record.
     */
    public void setEventID(String EventID)
    {
        if(EventID.length() == 7)
            mEventID = EventID;
        else
            mEventID = "";
    }

    /**
     * Current epoch milliseconds. The GMT calendar does not change the value, because epoch time
     * does not depend on the time zone.
     */
    public long getTimeInMillis()
    {
        long ntime = 0L;
        Calendar tCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        ntime = tCal.getTimeInMillis();
        return ntime;
    }

    /**
     * Current time as yyyy-MM-dd HH:mm:ss in GMT. The calendar's zone does not matter, because
     * only its instant is formatted. A new SimpleDateFormat per call means concurrent callers
     * never share one formatter.
     */
    public String getTimestamp()
    {
        String strTime = "";
        Calendar tCal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat(strFormatter);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        strTime = sdf.format(tCal.getTime());
        return strTime;
    }

    /**
     * GMT timestamp nextgap milliseconds from now. initDatabase passes 604800000, which is 7 × 24
     * × 3600 × 1000, or seven days, to set the first run of the cleanup task.
     */
    public String getnextTimestamp(long nextgap)
    {
        String strTime = "";
        Calendar tCal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat(strFormatter);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        tCal.setTimeInMillis(tCal.getTimeInMillis() + nextgap);
        strTime = sdf.format(tCal.getTime());
        return strTime;
    }

    /**
     * The first two characters of the event ID; for 0230000 this gives 02. The result is also
     * cached in mCategoryID, and an ID that is not exactly seven characters yields "".
     */
    public String getCategoryID()
    {
        if(mEventID == null || mEventID.compareTo("") == 0 || mEventID.length() != 7)
            return "";
        String category = mEventID.substring(0, 2);
        mCategoryID = category;
        return category;
    }

    /**
     * The third character of the event ID: 0230000 gives 3 and 0220001 gives 2. The result is also
     * cached in mSeverityID.
     */
    public String getSeverityID()
    {
        if(mEventID == null || mEventID.compareTo("") == 0 || mEventID.length() != 7)
            return "";
        String severity = mEventID.substring(2, 3);
        mSeverityID = severity;
        return severity;
    }

    /**
     * The log ID is the event ID itself once it passes the seven-character check; otherwise it is
     * "".
     */
    public String getLogID()
    {
        if(mEventID == null || mEventID.compareTo("") == 0 || mEventID.length() != 7)
            return "";
        else
            return mEventID;
    }

    public String getServername()
    {
        return mServername;
    }

    public String getServerID()
    {
        return mServerID;
    }

    /**
     * The HTTP address wins when it is set; otherwise the interface list from getMyRealServerInfo
     * is returned. The putlog overloads copy this result back into mServerIP.
     */
    public String getServerIP()
    {
        if(mHttpServerIP != null && mHttpServerIP.length() > 0)
            return mHttpServerIP;
        else
            return mServerIP;
    }

    public String getUsername()
    {
        return mUsername;
    }

    public void setUsername(String Username)
    {
        mUsername = Username;
    }

    public String getClientIP()
    {
        return mClientIP;
    }

    public void setClientIP(String ClientIP)
    {
        mClientIP = ClientIP;
    }

    public String getDepartment()
    {
        return mDepartment;
    }

    public void setDepartment(String Department)
    {
        mDepartment = Department;
    }

    public String getLocation()
    {
        return mLocation;
    }

    public void setLocation(String Location)
    {
        mLocation = Location;
    }

    /**
     * Returns the live vector, not a copy, so changes made by the caller alter the parameters of
     * the next stored record.
     */
    public Vector getParameters()
    {
        return mParameters;
    }

    /**
     * Stores a shallow copy, so later additions to the caller's vector are not seen; the String
     * elements themselves are shared.
     */
    public void setParameters(Vector erc)
    {
        mParameters = (Vector)erc.clone();
    }

    /**
     * Appends one parameter. Type 0 adds the text as given, storing null as "". Type 1 adds the
     * placeholder token for one of the codes SN, UN, SI, CI, ID, DE or LO; the token is resolved
     * to the live value when a message is built. Any other type, or an unknown code with type 1,
     * adds nothing and returns false.
     */
    public boolean addParameters(String param, int parmtype)
    {
        String paramTmp = "";
        if(param != null)
            paramTmp = param;
        switch(parmtype)
        {
        default:
            break;

        case 0:
            mParameters.add(paramTmp);
            return true;

        case 1:
            if(paramTmp.compareTo("SN") == 0)
            {
                mParameters.add(SN);
                return true;
            }
            if(paramTmp.compareTo("UN") == 0)
            {
                mParameters.add(UN);
                return true;
            }
            if(paramTmp.compareTo("SI") == 0)
            {
                mParameters.add(SI);
                return true;
            }
            if(paramTmp.compareTo("CI") == 0)
            {
                mParameters.add(CI);
                return true;
            }
            if(paramTmp.compareTo("ID") == 0)
            {
                mParameters.add(ID);
                return true;
            }
            if(paramTmp.compareTo("DE") == 0)
            {
                mParameters.add(DE);
                return true;
            }
            if(paramTmp.compareTo("LO") == 0)
            {
                mParameters.add(LO);
                return true;
            }
            break;
        }
        return false;
    }

    /**
     * Empties the vector in place, so a vector previously obtained from getParameters is emptied
     * too.
     */
    public void clearParameters()
    {
        mParameters.removeAllElements();
    }

    /**
     * Builds the stored form of the list. [a, b, c] gives a, separator, b, separator, c, with no
     * trailing separator. An empty or null list gives "", and a null element appears as the text
     * null. This string is the ParametersList column value, and getParameterArray splits it apart
     * again.
     */
    public String ParametersToString()
    {
        String retstr = "";
        String opstr = "";
        // Parameters are joined with the record separator character
        byte delit[] = {
            30
        };
        String delimit = new String(delit);
        if(mParameters == null || mParameters.isEmpty() || mParameters.size() < 1)
            return "";
        for(int i = 0; i < mParameters.size(); i++)
        {
            opstr = (String)mParameters.get(i);
            if(i < mParameters.size() - 1)
                retstr = retstr + opstr + delimit;
            else
                retstr = retstr + opstr;
        }

        return retstr;
    }

    /**
     * A record may be written only when five conditions hold: the event ID has seven characters,
     * its eventtable logflag is 01, the description template exists, and the parameter count
     * equals the number of placeholders in the template. For example, a template with {0} and {1}
     * needs exactly two parameters. Any failed condition or exception returns false, and a count
     * mismatch also prints a warning.
     */
    public boolean isReady()
    {
        try
        {
            if(mEventID == null || mEventID.compareTo("") == 0 || mEventID.length() != 7)
                return false;
            if(!getlogflag(mEventID))
                return false;
            if(getTimestamp() == null || getTimestamp().compareTo("") == 0)
                return false;
            if(getLogID().compareTo("") == 0 || getSeverityID().compareTo("") == 0 || getCategoryID().compareTo("") == 0)
                return false;
            // The template is looked up in English here, whatever locale later renders it, so the
            // placeholder count does not depend on a translation.
            String temp = UtilProperties.getResourceStr(Locale.ENGLISH, getLogID(), "jcc.loglib.logdescription");
            if(temp == null || temp.length() == 0)
                return false;
            int need = getMaxParams(temp);
            if(need == mParameters.size())
                return true;
            System.out.println("WARNING::: write Log ID: " + mEventID + " need para Num = " + need + ". real Number = " + mParameters.size());
        }
        catch(Exception exception) { }
        return false;
    }

    /**
     * Queues one e-mail for each task linked to the event in EVENTMAILRELATION. Returns false
     * without querying when no SMTP server is set, and false when no link exists. The EMAILTASK
     * row chooses the body: message type 01 sends the short eventtable text, anything else sends
     * the filled-in description. A missing task row or a failure to queue sets an error flag, but
     * the loop goes on; the result is true only when nothing failed.
     */
    public boolean notification(String strEventID)
    {
        boolean retflag = false;
        int flag_error = 0;
        String smtpHost = SMTPClient.getInstance().getServerIP();
        if(smtpHost == null || smtpHost.length() < 1)
            return false;
        String strSQL = "select * from EVENTMAILRELATION where (deltag is NULL or deltag < 1) and EVENTID = '" + strEventID + "' ";
        DBConn tConn = null;
        try
        {
            tConn = DBConnPool.getConnection();
            eventmailrelationDB tEventMailRelationDB = new eventmailrelationDB(tConn);
            eventmailrelationSet tEventMailRelationSet = tEventMailRelationDB.executeQuery(strSQL);
            tConn.close();
            if(tEventMailRelationSet == null || tEventMailRelationSet.size() < 1)
                return false;
            tConn = DBConnPool.getConnection();
            EmailTaskDB tEmailTaskDB = new EmailTaskDB(tConn);
            MailInformation email = null;
            // Sets returned by the schema helpers are 1-based, so the loop runs from 1 to size()
            // inclusive, and get(1) below is the first task row.
            for(int i = 1; i <= tEventMailRelationSet.size(); i++)
            {
                String tSQL = "select * from EMAILTASK where (deltag is NULL or deltag < 1) and TASK_ID = " + tEventMailRelationSet.get(i).gettask_id();
                EmailTaskSet tEmailTaskSet = tEmailTaskDB.executeQuery(tSQL);
                if(tEmailTaskSet == null || tEmailTaskSet.size() < 1)
                {
                    flag_error = 1;
                    continue;
                }
                String[] mailtoarray = tEmailTaskSet.get(1).getmailto().split(";");
                String tmpStr = "";
                // The short text is fetched for every task, because the subject always ends with '
                // --- ' and that text.
                String strMessage = getShortMessage(strEventID);
                if(tEmailTaskSet.get(1).getmessagetype().equals("01"))
                    tmpStr = strMessage;
                else
                    tmpStr = getFullMessage(strEventID);
                try
                {
                    // The task's sender is passed as both of the first two arguments. The mailto
                    // value is passed whole, with its ';'-separated list intact.
                    email = new MailInformation(tEmailTaskSet.get(1).getmailfrom(), tEmailTaskSet.get(1).getmailfrom(), tEmailTaskSet.get(1).getmailto(), tEmailTaskSet.get(1).getsubject() + " --- " + strMessage, tmpStr);
                    MailManager.getInstance().addMail(email);
                }
                catch(Exception e1)
                {
                    e1.printStackTrace();
                    flag_error = 3;
                }
            }

            tConn.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception1) { }
            flag_error = 2;
        }
        if(flag_error > 0)
            retflag = false;
        else
            retflag = true;
        return retflag;
    }

    /**
     * Returns the stored eventtable message for the event. Returns "" when the row or its message
     * is missing, or when the query fails. This text is the short e-mail body and the subject
     * suffix.
     */
    private String getShortMessage(String strEventID)
    {
        DBConn tConn = null;
        try
        {
            tConn = DBConnPool.getConnection();
            eventtableDB tEventtableDB = new eventtableDB(tConn);
            eventtableSet tEventtableSet = tEventtableDB.executeQuery("select * from eventtable where eventid = '" + strEventID + "'");
            tConn.close();
            if(tEventtableSet == null || tEventtableSet.size() <= 0)
                return "";
            eventtableSchema tEventtableSchema = tEventtableSet.get(1);
            String sMessage = tEventtableSchema.getmessage();
            try
            {
                if(sMessage != null)
                {
                    byte src[] = sMessage.getBytes("UTF-8");
                    sMessage = new String(src, "UTF-8");
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if(sMessage == null)
                sMessage = "";
            return sMessage;
        }
        catch(Exception e)
        {
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception) { }
            return "";
        }
    }

    /**
     * Reads a key from the named bundle for a locale. A missing bundle or key prints the stack
     * trace and returns null, which getFullMessage passes on.
     */
    private String getResourceStr(Locale locale, String logid, String defaultlang)
    {
        try
        {
            ResourceBundle bundle = ResourceBundle.getBundle(defaultlang, locale);
            return bundle.getString(logid);
        }
        catch(Exception e4)
        {
            e4.printStackTrace();
        }
        return null;
    }

    // Counts the consecutive placeholders {0}, {1}, ... present in the template
    private int getMaxParams(String strTemplate)
    {
        return UtilProperties.getMaxParams(strTemplate);
    }

    /**
     * Fills placeholders {0} to {n-1} with the matching array entries. Returns the template
     * unchanged when it has no placeholders. Returns null when the template is empty or the array
     * length differs from the count. For '{0} deleted {1}' with [u1, dev1], the result is 'u1
     * deleted dev1'.
     */
    private String getCombinedString(String strParams[], String strTemplate)
    {
        if(strTemplate == null || strTemplate.length() == 0)
            return null;
        int nCount = getMaxParams(strTemplate);
        if(nCount == 0)
            return strTemplate;
        if(nCount != strParams.length)
            return null;
        for(int i = 0; i < nCount; i++)
            strTemplate = strTemplate.replace("{" + i + "}", strParams[i]);

        return strTemplate;
    }

    /**
     * Swaps each placeholder token in a copy of the array for the record's current value, turning
     * nulls into ""; literal parameters pass through unchanged. The value is therefore taken when
     * the message is built, not when the parameter was added, so a stored UN token becomes
     * whatever user name the instance holds now.
     */
    private String[] replaceConst(String strParams[])
    {
        String newParams[] = strParams.clone();
        Hashtable hParams = new Hashtable();
        String strSID = getServerID();
        String strSI = getServerIP();
        String strUN = getUsername();
        String strCI = getClientIP();
        String strID = getDeviceID();
        String strDE = getDepartment();
        String strLO = getLocation();
        String strSN = getServername();
        if(strSID == null)
            strSID = "";
        if(strSN == null)
            strSN = "";
        if(strSI == null)
            strSI = "";
        if(strUN == null)
            strUN = "";
        if(strCI == null)
            strCI = "";
        if(strID == null)
            strID = "";
        if(strDE == null)
            strDE = "";
        if(strLO == null)
            strLO = "";
        hParams.put(SN, strSN);
        hParams.put(SI, strSI);
        hParams.put(UN, strUN);
        hParams.put(CI, strCI);
        hParams.put(ID, strID);
        hParams.put(DE, strDE);
        hParams.put(LO, strLO);
        for(int i = 0; i < newParams.length; i++)
            if(hParams.containsKey(newParams[i]))
                newParams[i] = (String)hParams.get(newParams[i]);

        return newParams;
    }

    /**
     * Splits the stored parameter string on the record separator and resolves the placeholder
     * tokens. String.split drops trailing empty strings, so a list whose last parameters are empty
     * yields a shorter array than the template expects.
     */
    private String[] getParameterArray(String strInParams)
    {
        byte delit[] = {
            30
        };
        String delimit = new String(delit);
        String strParams[] = strInParams.split(delimit);
        strParams = replaceConst(strParams);
        return strParams;
    }

    /**
     * Builds the full e-mail description in the default locale. Without parameters it is the
     * template alone; otherwise the template is filled from the parameters. Returns "" when the
     * template is missing for an event that has parameters. May return null when the template is
     * missing for an event without parameters, or when the parameters do not fit the template.
     */
    private String getFullMessage(String strEventID)
    {
        String t_Param = ParametersToString();
        Locale locale = Locale.getDefault();
        LogRecordsTableSchema tLogRecordsTableSchema = new LogRecordsTableSchema();
        if(t_Param == null || t_Param.compareTo("") == 0 || t_Param.compareTo("null") == 0)
        {
            // Without parameters the template is returned as it stands.
            t_Param = getResourceStr(locale, getLogID(), "jcc.loglib.logdescription");
        } else
        {
            t_Param = getResourceStr(locale, getLogID(), "jcc.loglib.logdescription");
            if(t_Param == null || t_Param.length() == 0)
                return "";
            // For the three new-style task events, the first parameter is translated into a
            // task-type name before the template is filled.
            if(strEventID.equals(EVENT_SYSTASK_ADDTASK_NEW) || strEventID.equals(EVENT_SYSTASK_DELTASK_NEW) || strEventID.equals(EVENT_SYSTASK_MODTASK_NEW))
            {
                String tmpt[] = getParameterArray(ParametersToString(), locale);
                t_Param = getCombinedString(tmpt, t_Param);
            } else
            {
                String tmpt[] = getParameterArray(ParametersToString());
                t_Param = getCombinedString(tmpt, t_Param);
            }
        }
        try
        {
            if(t_Param != null)
            {
                byte src[] = t_Param.getBytes("UTF-8");
                t_Param = new String(src, "UTF-8");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return t_Param;
    }

    /**
     * Builds the TT primary key: current epoch milliseconds followed by four characters taken from
     * Math.random's decimal digits. A time of 123456 with a random value of 0.83125 gives
     * 1234568312. Records written in the same millisecond differ only in those four digits.
     */
    private String getKey()
    {
        long ntime = 0L;
        Calendar tCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        ntime = tCal.getTimeInMillis();
        String strk = String.valueOf(Math.random());
        strk = strk.substring(2, 6);
        String strk1 = String.valueOf(ntime);
        String temp = strk1 + strk;
        return temp;
    }

    private String getType()
    {
        return mType;
    }

    /**
     * Stores the prepared record, then notifies. When isReady passes, one LogRecordsTable row is
     * inserted and committed, and deleteCClog trims old records. After that, whether or not a row
     * was written, notification is attempted. A syslog message is also sent when syslog is active
     * and the event's status allows it. Only the insert decides the return value.
     */
    private boolean putlog()
    {
        boolean ret = false;
        if(isReady())
        {
            Connection tConn = null;
            Statement tStmt = null;
            try
            {
                tConn = DBConnPool.getConnection();
                if(tConn == null)
                {
                    return false;
                }
                else
                {
                    // Auto-commit is switched off, so the insert below is committed explicitly.
                    tConn.setAutoCommit(false);
                    // Beyond what the column names suggest, SvrMAC receives the server IP, and the
                    // four reserved strings receive client IP, server name, user name and type, in
                    // that order. Priority, trap and reserved integer fields are written as 0, and
                    // the unused text fields as "".
                    PreparedStatement tPStmt = tConn.prepareStatement("INSERT INTO LogRecordsTable (PID,GDT,TT,Priority,DevIDNum,DevIDStr,DevMAC,SvrIDNum,SvrIDStr,SvrMAC,LogID,Serverity,Category,TrapType,TrapSCode,TrapEprise,ParametersList,Location,Department,TrapOtherOIDs,RcrdID,ResveredInt01,ResveredInt02,ResveredInt03,ResveredInt04,ResveredStr01,ResveredStr02,ResveredStr03,ResveredStr04) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    tPStmt.setInt(1, 0); //PID
                    tPStmt.setString(2, getTimestamp());     //GDT
                    // TT is the primary key. getKey makes it the millisecond time times 10000 plus
                    // four digits, and getDeleteMark divides by 10000 to turn TT back into a time.
                    tPStmt.setLong(3, Long.valueOf(getKey()).longValue());  //TT
                    tPStmt.setInt(4, 0);  //Priority
                    tPStmt.setInt(5, 0);  //DevIDNum
                    tPStmt.setString(6, getDeviceID());  //DevIDStr
                    tPStmt.setString(7, "");
                    tPStmt.setInt(8, 0);
                    tPStmt.setString(9, getServerID());
                    tPStmt.setString(10, getServerIP());
                    tPStmt.setString(11, getLogID());
                    tPStmt.setString(12, getSeverityID());
                    tPStmt.setString(13, getCategoryID());
                    tPStmt.setInt(14, 0); //trap type
                    tPStmt.setInt(15, 0); //trap Serverity Code
                    tPStmt.setString(16, ""); //trap enterprise
                    tPStmt.setString(17, ParametersToString());
                    tPStmt.setString(18, getLocation());
                    tPStmt.setString(19, getDepartment());
                    tPStmt.setString(20, ""); //Trap Reserved OID
                    tPStmt.setInt(21, 0);//Record ID
                    tPStmt.setInt(22, 0); //Reserved int 1-4
                    tPStmt.setInt(23, 0);
                    tPStmt.setInt(24, 0);
                    tPStmt.setInt(25, 0);
                    tPStmt.setString(26, getClientIP());//Reserved String 1-4
                    tPStmt.setString(27, getServername());
                    tPStmt.setString(28, getUsername());
                    tPStmt.setString(29, getType());

                    // The transaction is committed either way; an update count of zero only makes
                    // the result false.
                    if(tPStmt.executeUpdate() > 0)
                    {
                        ret = true;
                        tConn.commit();
                    } else
                    {
                        ret = false;
                        tConn.commit();
                    }
                    tPStmt.close();
                    // For the replication-failure event, the SYNCDB row still in 'wait' gets vtype
                    // 'finish' and has value2 set back to value1. For the success event, only
                    // vtype becomes 'finish'. Both statements run on this connection after the
                    // insert was committed.
                    if(getLogID().equals(EVENT_SYSTASK_REPLIDATAFAIL))
                    {
                        tStmt = tConn.createStatement();
                        tStmt.execute("update systemconfig set vtype = 'finish',value2 = value1 where vname = 'SYNCDB' and vtype ='wait' ");
                        tStmt.close();
                    } else
                    if(getLogID().equals(EVENT_SYSTASK_REPLIDATASUCC))
                    {
                        tStmt = tConn.createStatement();
                        tStmt.execute("update systemconfig set vtype = 'finish' where vname = 'SYNCDB' and vtype ='wait' ");
                        tStmt.close();
                    }
                    tConn.close();
                    // Trimming runs after each record stored through this path, using the limits
                    // kept in systemconfig (see getDeleteMark).
                    deleteCClog();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                try
                {
                    fDbg.write("fail to save logrecord into database\r\n".getBytes());
                    fDbg.write((e.getMessage() + "\r\n").getBytes());
                }
                catch(Exception exception6) { }
                ret = false;
                if(tStmt != null)
                    try
                    {
                        tStmt.close();
                    }
                    catch(SQLException sqle) { }
                if(tConn != null)
                    try
                    {
                        tConn.rollback();
                        tConn.close();
                    }
                    catch(Exception exception5) { }
            }
        }
        // This runs even when isReady rejected the record, so e-mails depend only on the event ID
        // and its EVENTMAILRELATION links.
        notification(getLogID());
        try
        {
            String tmpstr = "";
            // Syslog forwarding needs an active syslog server and an eventtable status of 01 or
            // 02. Status 03, a missing row or a query error skips it.
            if(SyslogClient.getSyslogServer().getActivationflag() && checksyslogflag(getLogID()) > 0)
            {
                String lanstr = "en";
                // Maps the configured syslog language code, 1 to 10, to a locale name; unknown
                // codes fall back to English.
                switch(SyslogClient.getSyslogServer().getSysloglanguage())
                {
                case 1:
                    lanstr = "en";
                    break;

                case 2:
                    lanstr = "zh_CN";
                    break;

                case 3:
                    lanstr = "zh_TW";
                    break;

                case 4:
                    lanstr = "ja";
                    break;

                case 5:
                    lanstr = "de";
                    break;

                case 6:
                    lanstr = "ru";
                    break;

                case 7:
                    lanstr = "ko";
                    break;

                case 8:
                    lanstr = "fr";
                    break;

                case 9:
                    lanstr = "es";
                    break;

                case 10:
                    lanstr = "pt";
                    break;

                default:
                    lanstr = "en";
                    break;
                }
                Locale locale = getLocale(lanstr);
                // Syslog type 0 sends the event bundle's text for the log ID. Every other type
                // sends the description filled from the parameters, built the same way
                // getFullMessage builds it for e-mail.
                switch(SyslogClient.getSyslogServer().getSyslogtype())
                {
                default:
                    String t_Param = ParametersToString();
                    if(t_Param == null || t_Param.compareTo("") == 0 || t_Param.compareTo("null") == 0)
                    {
                        tmpstr = UtilProperties.getResourceStr(locale, getLogID(), "jcc.loglib.logdescription");
                    } else
                    {
                        t_Param = UtilProperties.getResourceStr(locale, getLogID(), "jcc.loglib.logdescription");
                        if(t_Param == null || t_Param.length() == 0)
                        {
                            tmpstr = "";
                        } else
                        {
                            if(getLogID().equals(EVENT_SYSTASK_ADDTASK_NEW) || getLogID().equals(EVENT_SYSTASK_DELTASK_NEW) || getLogID().equals(EVENT_SYSTASK_MODTASK_NEW))
                            {
                                String tmpt[] = getParameterArray(ParametersToString(), locale);
                                tmpstr = UtilProperties.getCombinedString(tmpt, t_Param);
                            } else
                            {
                                String tmpt[] = getParameterArray(ParametersToString());
                                tmpstr = UtilProperties.getCombinedString(tmpt, t_Param);
                            }
                        }
                    }
                    break;

                case 0:
                    tmpstr = UtilProperties.getResourceStr(locale, getLogID(), "jcc.loglib.event");
                    break;
                }
                // Device-trap events go out with the facility and severity stored by puttraplog.
                // All other events go out with the log ID and the text.
                if(getLogID().equals(EVENT_DEVTRAP_INFORMATION) || getLogID().equals(EVENT_DEVTRAP_WARNING) || getLogID().equals(EVENT_DEVTRAP_CRITICAL))
                    SyslogClient.sendcclogtoSyslog(tmpstr, mFacility, mSeverity);
                else
                    SyslogClient.sendcclogtoSyslog(getLogID(), tmpstr);
            }
        }
        catch(Exception e1)
        {
            e1.printStackTrace();
        }
        return ret;
    }

    /**
     * Maps the eventtable status of an event to 1 for 01, 2 for 02 and 0 for 03. Any other value,
     * a missing row or a query error gives -1. A missing row makes getString fail on the
     * unpositioned result set, so that case lands in the catch.
     */
    private int checksyslogflag(String strEventID)
    {
        String strSQL = "select status from eventtable where eventid ='" + strEventID + "'";
        DBConn tConn = null;
        Statement tStmt = null;
        ResultSet tRS = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            tRS = tStmt.executeQuery(strSQL);
            String strStatus = "";
            if(tRS != null)
            {
                tRS.next();
                strStatus = tRS.getString(1);
            }
            tRS.close();
            tStmt.close();
            tConn.close();
            if(strStatus.compareTo("01") == 0)
                return 1;
            if(strStatus.compareTo("02") == 0)
                return 2;
            if(strStatus.compareTo("03") == 0)
                return 0;
        }
        catch(Exception exception)
        {
            if(tRS != null)
                try
                {
                    tRS.close();
                }
                catch(Exception exception3) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception4) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception5) { }
        }
        return -1;
    }

    /**
     * Stores one chunk of session data as a SESSIONHISTORY row. A chunk whose device ID equals the
     * root ID is stored with an empty DID. Returns 1 on success; returns -1 for null or empty
     * input, a missing connection, or any failure, and a failure also rolls back the transaction.
     * Two chunks with the same order in the same millisecond get the same key, so the second
     * insert fails and returns -1.
     */
    public int putsessionhistory(String rootid, String deviceid, int devicetime, byte ssdata[], byte order)
    {
        int istatus = 0;
        // Zero-padded chunk order appended to the insert time key
        String strorder = String.valueOf(128 + order);
        // order is a byte, so 128 + order ranges from 0 to 255 and needs one to three leading
        // zeros to reach four digits. Case 1 covers orders -128 to -119.
        switch(strorder.length())
        {
        case 1:
            strorder = "000" + strorder;
            break;

        case 2:
            strorder = "00" + strorder;
            break;

        case 3:
            strorder = "0" + strorder;
            break;
        }
        if(rootid == null || rootid.equals("") || deviceid == null || ssdata == null || ssdata.length < 1)
            return -1;
        Connection tConn = null;
        PreparedStatement tStmt = null;
        // istatus is reused here: 1 marks the root-equals-device case for the DID choice below,
        // and the insert result overwrites it later.
        if(deviceid.equals(rootid))
            istatus = 1;
        try
        {
            tConn = DBConnPool.getConnection();
            if(tConn == null)
            {
                istatus = -1;
            } else
            {
                tConn.setAutoCommit(false);
                // The two literals fill TYPE with SN_SESSIONHISTORY and Size with 1024 for every
                // chunk, whatever the chunk's real length.
                String strSQL = "insert into Sessionhistory values (?, ?, ?, ?, ?, 'SN_SESSIONHISTORY', 1024, ?)";
                tStmt = tConn.prepareStatement(strSQL);
                // Joining the padded order after the milliseconds and parsing the result gives a
                // key equal to the time times 10000 plus the order. A time of 123456 with order 5
                // (suffix 0133) gives 1234560133.
                tStmt.setLong(1, Long.parseLong(System.currentTimeMillis() + strorder));
                tStmt.setString(2, rootid);
                if(istatus == 1)
                    tStmt.setString(3, "");
                else
                    tStmt.setString(3, deviceid);
                tStmt.setInt(4, devicetime);
                tStmt.setString(5, getTimestamp());
                // The raw bytes are turned into text by CBBase64.binaryToString, so they fit the
                // varchar Logstring column.
                tStmt.setString(6, CBBase64.binaryToString(ssdata));
                if(tStmt.executeUpdate() > 0)
                    istatus = 1;
                else
                    istatus = -1;
                tStmt.close();
                tConn.commit();
                tConn.close();
                // Trimming runs only after a chunk has been stored and committed.
                deleteSessionhistory();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            istatus = -1;
            try
            {
                if(tStmt != null)
                    tStmt.close();
            }
            catch(SQLException sqle) { }
            try
            {
                tConn.rollback();
                tConn.close();
            }
            catch(Exception exception5) { }
        }
        return istatus;
    }

    /**
     * Persists the device-log syslog switch in value2 of the CURVER row: 01 for on and 02 for off.
     * initDatabase seeds this row with 01.
     */
    public static void setDeviceSyslogFlag(boolean bflag)
    {
        Connection tConn = null;
        Statement tStmt = null;
        String strSQL = "";
        if(bflag)
            strSQL = "update systemconfig set value2 = '01' where vname = 'CURVER' and vtype = 'String' and model = 'Derby' ";
        else
            strSQL = "update systemconfig set value2 = '02' where vname = 'CURVER' and vtype = 'String' and model = 'Derby' ";
        try
        {
            tConn = DBConnPool.getConnection();
            if(tConn == null)
                return;
            tStmt = tConn.createStatement();
            tStmt.executeUpdate(strSQL);
            tStmt.close();
            tConn.commit();
            tConn.close();
            return;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            try
            {
                if(tStmt != null)
                    tStmt.close();
            }
            catch(SQLException sqle) { }
            try
            {
                if(tConn != null)
                    tConn.close();
            }
            catch(SQLException sqle) { }
        }
    }

    /**
     * Returns false only when the CURVER row holds a value other than 01. A missing row, an empty
     * or 'null' value, no connection, or an error all count as enabled.
     */
    public static boolean getDeviceSyslogFlag()
    {
        Connection tConn = null;
        Statement tStmt = null;
        ResultSet tRS = null;
        String strSQL = "select value2 from systemconfig where vname='CURVER' and vtype='String' and model='Derby' ";
        String strval = "";
        try
        {
            tConn = DBConnPool.getConnection();
            if(tConn == null)
                return true;
            tStmt = tConn.createStatement();
            tRS = tStmt.executeQuery(strSQL);
            if(tRS.next())
                strval = tRS.getString(1);
            tRS.close();
            tStmt.close();
            tConn.close();
            if(strval != null && strval.length() > 0 && !strval.equalsIgnoreCase("null"))
            {
                if(strval.equalsIgnoreCase("01"))
                    return true;
                else
                    return false;
            }
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            try
            {
                if(tRS != null)
                    tRS.close();
            }
            catch(SQLException sqle) { }
            try
            {
                if(tStmt != null)
                    tStmt.close();
            }
            catch(SQLException sqle) { }
            try
            {
                if(tConn != null)
                    tConn.close();
            }
            catch(SQLException sqle) { }
        }
        return true;
    }

    /**
     * Stores one device log line and forwards it to syslog when device-log forwarding is on. The
     * row key is plain epoch milliseconds with no suffix, which case 1 of getDeleteMark expects.
     * Returns 1 when stored, and -1 for bad input, a missing connection or a failed insert. Syslog
     * errors do not change the result.
     */
    public int putdevicelog(String deviceid, String portid, int devicelogtime, byte ssdata[], int syslogFacility, int syslogSeverity)
    {
        int istatus = 0;
        String rtnRet = "";
        int syslogflag = 0;
        if(deviceid == null || deviceid.equals("") || portid == null || ssdata == null || ssdata.length < 1)
            return -1;
        Connection tConn = null;
        PreparedStatement tStmt = null;
        if(portid.equals(deviceid))
            syslogflag = 1;
        try
        {
            // A UTF-16LE byte order mark selects the little-endian Unicode decoding
            if(ssdata.length > 1 && ssdata[0] == -1 && ssdata[1] == -2)
                rtnRet = new String(ssdata, "UnicodeLittle");
            else
                rtnRet = new String(ssdata);
            tConn = DBConnPool.getConnection();
            if(tConn == null)
            {
                return -1;
            } else
            {
                tConn.setAutoCommit(false);
                String strSQL = "insert into Devicelog values (?, ?, ?, ?, ?, ?)";
                tStmt = tConn.prepareStatement(strSQL);
                tStmt.setLong(1, System.currentTimeMillis());
                tStmt.setString(2, deviceid);
                // A port ID equal to the device ID stands for the device itself and is stored as
                // an empty Portid.
                if(deviceid.equals(portid))
                    tStmt.setString(3, "");
                else
                    tStmt.setString(3, portid);
                tStmt.setString(4, getTimestamp());
                tStmt.setString(5, String.valueOf(devicelogtime));
                tStmt.setString(6, rtnRet);
                if(tStmt.executeUpdate() > 0)
                    istatus = 1;
                else
                {
                    fDbg.write("fail to save logrecord into database\r\n".getBytes());
                    fDbg.write("Return value less than zero\r\n".getBytes());
                    istatus = -1;
                }
                tStmt.close();
                tConn.commit();
                tConn.close();
                deleteDevicelog();
            }
        }
        catch(Exception e)
        {
            istatus = -1;
            try
            {
                if(tStmt != null)
                    tStmt.close();
            }
            catch(SQLException sqle) { }
            try
            {
                tConn.rollback();
                tConn.close();
            }
            catch(Exception exception5) { }
        }
        try
        {
            // The switch is read from the database once and cached in
            // SyslogClient.devicesyslog_flag as ENABLE or DISABLE; later calls use the cache. The
            // first read also writes the value back, which turns a missing value into 01.
            if(SyslogClient.devicesyslog_flag == null)
            {
                if(getDeviceSyslogFlag())
                {
                    setDeviceSyslogFlag(true);
                    SyslogClient.devicesyslog_flag = "ENABLE";
                    if(SyslogClient.getSyslogServer().getActivationflag())
                    {
                        // 255 means unset. The facility then defaults to 23 and the severity to 6,
                        // which are local7 and informational in syslog numbering.
                        if(syslogFacility == 255)
                            syslogFacility = 23;
                        if(syslogSeverity == 255)
                            syslogSeverity = 6;
                        SyslogClient.sendcclogtoSyslog(rtnRet, syslogFacility, syslogSeverity);
                    }
                } else
                {
                    setDeviceSyslogFlag(false);
                    SyslogClient.devicesyslog_flag = "DISABLE";
                }
            } else
            if(SyslogClient.devicesyslog_flag.equals("ENABLE"))
            {
                if(SyslogClient.getSyslogServer().getActivationflag())
                {
                    if(syslogFacility == 255)
                        syslogFacility = 23;
                    if(syslogSeverity == 255)
                        syslogSeverity = 6;
                    SyslogClient.sendcclogtoSyslog(rtnRet, syslogFacility, syslogSeverity);
                }
            }
        }
        catch(Exception e1)
        {
            e1.printStackTrace();
        }
        return istatus;
    }

    /**
     * Deletes a single file, or a directory after emptying it with delAllFile. Errors are printed
     * and ignored.
     */
    private void delFolder(String folderPath)
    {
        try
        {
            File myFilePath = new File(folderPath);
            if(myFilePath.isDirectory())
            {
                delAllFile(folderPath);
                myFilePath.delete();
            } else
            if(myFilePath.isFile() && myFilePath.exists())
                myFilePath.delete();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Empties a directory tree but keeps the top directory. A missing path is created instead, and
     * a plain file is left alone. Subdirectories are emptied and then removed through delFolder,
     * which empties them again before deleting them.
     */
    private void delAllFile(String path)
    {
        File file = new File(path);
        if(!file.exists())
        {
            file.mkdirs();
            return;
        }
        if(!file.isDirectory())
            return;
        String tempList[] = file.list();
        File temp = null;
        for(int i = 0; i < tempList.length; i++)
        {
            // Avoids a doubled separator when the given path already ends with one.
            if(path.endsWith(File.separator))
                temp = new File(path + tempList[i]);
            else
                temp = new File(path + File.separator + tempList[i]);
            if(temp.isFile())
                temp.delete();
            if(temp.isDirectory())
            {
                delAllFile(path + File.separator + tempList[i]);
                delFolder(path + File.separator + tempList[i]);
            }
        }

    }

    /**
     * Resets the log tables to empty. It drops nine tables, ignoring failures such as a table that
     * does not exist, then recreates them. It removes every task except types 0 and 555 and the
     * systemconfig rows whose value1 is 'syncdb', then empties the upload folder. Returns 1 on
     * success, or -1 when there is no connection, recreation fails, or an unexpected error occurs.
     * eventtable, systemconfig, TASKMAIN and the staging copies are not dropped.
     */
    public int cleanDatabase()
    {
        DBConn tConn = null;
        Statement tStmt = null;
        int iReturn = 1;
        try
        {
            tConn = DBConnPool.getConnection();
            if(tConn == null)
                return -1;
            tStmt = tConn.createStatement();
            try
            {
                // clearBatch keeps the drop, create and cleanup batches apart on the one shared
                // statement.
                tStmt.clearBatch();
                tStmt.addBatch("drop table LogRecordsTable");
                tStmt.addBatch("drop table USERMESSAGE");
                tStmt.addBatch("drop table MESSAGEMAIN");
                tStmt.addBatch("drop table DEVICELOG");
                tStmt.addBatch("drop table SESSIONHISTORY");
                tStmt.addBatch("drop table DEVICECONFIGRATION");
                tStmt.addBatch("drop table APPLIANCEFILE");
                tStmt.addBatch("drop table eventmailrelation");
                tStmt.addBatch("drop table EmailTask");
                tStmt.executeBatch();
            }
            catch(Exception exception) { }
            try
            {
                tStmt.clearBatch();
                tStmt.addBatch("create table LogRecordsTable (PID INT,GDT timestamp,TT BIGINT,Priority INT,DevIDNum INT,DevIDStr VARCHAR(2048),DevMAC VARCHAR(24),SvrIDNum INT,SvrIDStr VARCHAR(64),SvrMAC VARCHAR(512),LogID VARCHAR(7),Serverity VARCHAR(1),Category VARCHAR(2),TrapType INT,TrapSCode INT,TrapEprise VARCHAR(256),ParametersList VARCHAR(2048),Location VARCHAR(128),Department VARCHAR(128),TrapOtherOIDs VARCHAR(2048),RcrdID INT,ResveredInt01 INT,ResveredInt02 INT,ResveredInt03 INT,ResveredInt04 INT,ResveredStr01 VARCHAR(128),ResveredStr02 VARCHAR(128),ResveredStr03 VARCHAR(128),ResveredStr04 VARCHAR(128),PRIMARY KEY(TT))");
                tStmt.addBatch("create table USERMESSAGE ( MESSAGEID BIGINT NOT NULL,USERID VARCHAR(128) NOT NULL,FROMID VARCHAR(128),MSTATUS VARCHAR(128),REMARK0 VARCHAR(64),REMARK1 VARCHAR(2048),REMARK2 VARCHAR(2048),REMARK3 VARCHAR(2048),REMARK4 VARCHAR(2048),TIMETAG BIGINT,DELTAG INTEGER,PRIMARY KEY (MESSAGEID,USERID))");
                tStmt.addBatch("create table MESSAGEMAIN ( MESSAGEID BIGINT NOT NULL,MESSAGETITLE VARCHAR(256),MESSAGEBODY VARCHAR(2048),MESSAGESTATUS VARCHAR(128),MESSAGETYPE VARCHAR(128),MESSAGEAUTHOR VARCHAR(128),SERVERID VARCHAR(128),REMARK0 VARCHAR(2048),REMARK1 VARCHAR(2048),REMARK2 VARCHAR(2048),REMARK3 VARCHAR(2048),REMARK4 VARCHAR(2048),TIMETAG BIGINT,DELTAG INTEGER,PRIMARY KEY (MESSAGEID))");
                tStmt.addBatch("create table DEVICELOG(Inserttime BIGINT not null,Deviceid varchar(128),Portid varchar(128),Datetime timestamp,Devicelogtime varchar(48),Logstring varchar(2048),primary key (Inserttime))");
                tStmt.addBatch("create table SESSIONHISTORY(Inserttime BIGINT not null,Rootid varchar(128),DID varchar(128),Devicetime bigint,GDT timestamp,TYPE varchar(128),Size bigint,Logstring varchar(2048),primary key (Inserttime))");
                tStmt.addBatch("create table DEVICECONFIGRATION(INSERTTIME BIGINT not null,DEVICEID VARCHAR(128) not null,MODELNAME VARCHAR(128) not null,BACKUPTIME VARCHAR(48) not null,OPERTYPE VARCHAR(128),CONBLOB BLOB, timetag BIGINT,deltag INT,primary key (INSERTTIME))");
                tStmt.addBatch("create table APPLIANCEFILE(FILEID BIGINT not null, MODELNAME VARCHAR(2048), TYPE VARCHAR(32), VERSION VARCHAR(2048), FILEPATH VARCHAR(2048), RELEASE TIMESTAMP, DESCRIPTION VARCHAR(2048), REMARK VARCHAR(2048), timetag BIGINT,deltag INT,primary key (FILEID) )");
                tStmt.addBatch("create table eventmailrelation ( task_id BIGINT not null,eventid varchar(7) not null,timetag BIGINT,deltag INT,primary key (task_id, eventid))");
                tStmt.addBatch("create table EmailTask ( task_id BIGINT not null,subject varchar(2048) not null,mailfrom varchar(2048) not null,mailto varchar(2048) not null,status varchar(2) not null,eventid varchar(7),messagetype varchar(2) not null,remark varchar(2048),message varchar(2048),timetag BIGINT,deltag INT,primary key (task_id))");
                tStmt.executeBatch();
            }
            catch(Exception exception1)
            {
                iReturn = -1;
            }
            try
            {
                tStmt.clearBatch();
                // Types 0 and 555 are the replication and cleanup tasks that initDatabase creates,
                // so they survive the reset.
                tStmt.addBatch("delete from TASKMAIN where tasktype != 0 and tasktype != 555 ");
                tStmt.addBatch("delete from systemconfig where value1 = 'syncdb' ");
                tStmt.executeBatch();
            }
            catch(Exception exception2) { }
            tStmt.close();
            tConn.close();
            // Uploaded files are removed, but the upload folder itself stays.
            delAllFile(getfilepath());
            return iReturn;
        }
        catch(Exception e)
        {
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception4) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception3) { }
        }
        return -1;
    }

    /**
     * Creates the full schema on a connection that the caller owns and this method leaves open. It
     * then seeds configuration, two built-in tasks and one eventtable row per event. Returns the
     * number of events seeded, or -1 on any failure.
     */
    public int initDatabase(Connection tConn)
    {
        Statement tStmt = null;
        try
        {
            tStmt = tConn.createStatement();
            tStmt.addBatch("create table LogRecordsTable (PID INT,GDT timestamp,TT BIGINT,Priority INT,DevIDNum INT,DevIDStr VARCHAR(2048),DevMAC VARCHAR(24),SvrIDNum INT,SvrIDStr VARCHAR(64),SvrMAC VARCHAR(512),LogID VARCHAR(7),Serverity VARCHAR(1),Category VARCHAR(2),TrapType INT,TrapSCode INT,TrapEprise VARCHAR(256),ParametersList VARCHAR(2048),Location VARCHAR(128),Department VARCHAR(128),TrapOtherOIDs VARCHAR(2048),RcrdID INT,ResveredInt01 INT,ResveredInt02 INT,ResveredInt03 INT,ResveredInt04 INT,ResveredStr01 VARCHAR(128),ResveredStr02 VARCHAR(128),ResveredStr03 VARCHAR(128),ResveredStr04 VARCHAR(128),PRIMARY KEY(TT))");
            tStmt.addBatch("create table eventtable (eventid varchar(7) not null,status varchar(2) not null,logflag varchar(2) not null,message varchar(256),remark varchar(512),timetag BIGINT,deltag INT,primary key (eventid))");
            tStmt.addBatch("create table EmailTask ( task_id BIGINT not null,subject varchar(2048) not null,mailfrom varchar(2048) not null,mailto varchar(2048) not null,status varchar(2) not null,eventid varchar(7),messagetype varchar(2) not null,remark varchar(2048),message varchar(2048),timetag BIGINT,deltag INT,primary key (task_id))");
            tStmt.addBatch("create table eventmailrelation ( task_id BIGINT not null,eventid varchar(7) not null,timetag BIGINT,deltag INT,primary key (task_id, eventid))");
            tStmt.addBatch("create table systemconfig ( vname varchar(48) not null,vtype varchar(16) not null,model varchar(32) not null,value1 varchar(32),value2 varchar(32),timetag BIGINT,deltag INT,primary key (vname, vtype, model))");
            tStmt.addBatch("create table TASKMAIN( TASKID BIGINT not null, TASKNAME VARCHAR(256), TASKTYPE INTEGER, STATUS INTEGER, PROP VARCHAR(4), SCHEDULETYPE INTEGER, STARTDATE DATE, STARTTIME TIME, RUNTIMES INTEGER, LASTSTATUS INTEGER, LASTTIME TIMESTAMP, NEXTTIME TIMESTAMP, BEHAVIOR VARCHAR(128), PERIODS INTEGER, MULTIPLE INTEGER, OFFSET INTEGER, INVALIDATION TIMESTAMP, PARAM1 VARCHAR(64), PARAM2 VARCHAR(2048), PARAM3 VARCHAR(2048), PARAM4 VARCHAR(2048), PARAM5 VARCHAR(2048), PARAM6 VARCHAR(2048), PARAM7 VARCHAR(2048), PARAM8 VARCHAR(2048), PARAM9 VARCHAR(2048), PARAM10 VARCHAR(2048), REMARK VARCHAR(2048),timetag BIGINT,deltag INT,primary key (TASKID) )");
            tStmt.addBatch("create table APPLIANCEFILE(FILEID BIGINT not null, MODELNAME VARCHAR(2048), TYPE VARCHAR(32), VERSION VARCHAR(2048), FILEPATH VARCHAR(2048), RELEASE TIMESTAMP, DESCRIPTION VARCHAR(2048), REMARK VARCHAR(2048), timetag BIGINT,deltag INT,primary key (FILEID) )");
            tStmt.addBatch("create table DEVICECONFIGRATION(INSERTTIME BIGINT not null,DEVICEID VARCHAR(128) not null,MODELNAME VARCHAR(128) not null,BACKUPTIME VARCHAR(48) not null,OPERTYPE VARCHAR(128),CONBLOB BLOB, timetag BIGINT,deltag INT,primary key (INSERTTIME))");
            tStmt.addBatch("create table SESSIONHISTORY(Inserttime BIGINT not null,Rootid varchar(128),DID varchar(128),Devicetime bigint,GDT timestamp,TYPE varchar(128),Size bigint,Logstring varchar(2048),primary key (Inserttime))");
            tStmt.addBatch("create table DEVICELOG(Inserttime BIGINT not null,Deviceid varchar(128),Portid varchar(128),Datetime timestamp,Devicelogtime varchar(48),Logstring varchar(2048),primary key (Inserttime))");
            tStmt.addBatch("create table MESSAGEMAIN ( MESSAGEID BIGINT NOT NULL,MESSAGETITLE VARCHAR(256),MESSAGEBODY VARCHAR(2048),MESSAGESTATUS VARCHAR(128),MESSAGETYPE VARCHAR(128),MESSAGEAUTHOR VARCHAR(128),SERVERID VARCHAR(128),REMARK0 VARCHAR(2048),REMARK1 VARCHAR(2048),REMARK2 VARCHAR(2048),REMARK3 VARCHAR(2048),REMARK4 VARCHAR(2048),TIMETAG BIGINT,DELTAG INTEGER,PRIMARY KEY (MESSAGEID))");
            tStmt.addBatch("create table USERMESSAGE ( MESSAGEID BIGINT NOT NULL,USERID VARCHAR(128) NOT NULL,FROMID VARCHAR(128),MSTATUS VARCHAR(128),REMARK0 VARCHAR(64),REMARK1 VARCHAR(2048),REMARK2 VARCHAR(2048),REMARK3 VARCHAR(2048),REMARK4 VARCHAR(2048),TIMETAG BIGINT,DELTAG INTEGER,PRIMARY KEY (MESSAGEID,USERID))");
            tStmt.addBatch("create table messageconfig ( vname varchar(48) not null,vtype varchar(16) not null,model varchar(32) not null,value1 varchar(32),value2 varchar(32),primary key (vname, vtype, model))");
            // TTM, TSH, TDL and LRT are empty structural copies used as import staging by the
            // merge methods. Each must follow its source table in this batch.
            tStmt.addBatch("create table TTM as select * from TASKMAIN with no data");
            tStmt.addBatch("create table TSH as select * from SESSIONHISTORY with no data");
            tStmt.addBatch("create table TDL as select * from DEVICELOG with no data");
            tStmt.addBatch("create table LRT as select * from LogRecordsTable with no data");
            // Any statement reported as EXECUTE_FAILED makes the method return -1; statements that
            // already ran in the batch are not undone here.
            int retarray[] = tStmt.executeBatch();
            for(int i = 0; i < retarray.length; i++)
                if(retarray[i] == Statement.EXECUTE_FAILED)
                    return -1;

            tStmt.clearBatch();
            String strSQL = "";
            long curTime = System.currentTimeMillis();
            // Defaults for log, devicelog and sessionhistory: limit by record count, a 7-day
            // period if switched to 'period', and 100000 records for the log and device log but
            // 10000 for session history. Also 25 rows per page and storemode 'displayed'. Each
            // setting sits in value1, which getSysConfig returns.
            strSQL = "insert into systemconfig values ('limittype','String','log','records','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('limittype','String','devicelog','records','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('limittype','String','sessionhistory','records','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('syslogflag','boolean','devicelog','true','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('daylimit','int','log','7','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('daylimit','int','devicelog','7','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('daylimit','int','sessionhistory','7','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('recordslimit','int','log','100000','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('recordslimit','int','devicelog','100000','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('recordslimit','int','sessionhistory','10000','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('perpage','int','log','25','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('perpage','int','devicelog','25','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('perpage','int','sessionhistory','25','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('storemode','String','log','displayed','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('storemode','String','devicelog','displayed','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            strSQL = "insert into systemconfig values ('storemode','String','sessionhistory','displayed','',";
            strSQL = strSQL + curTime + ", null )";
            tStmt.addBatch(strSQL);
            // CURVER's value2 doubles as the device-log syslog switch that getDeviceSyslogFlag
            // reads; 01 starts it enabled.
            strSQL = "INSERT INTO SYSTEMCONFIG VALUES ('CURVER', 'String', 'Derby','1.0.085','01' ,";
            strSQL += curTime;
            strSQL += ", null )";
            tStmt.addBatch(strSQL);
            // SYNCDB starts as 'master', with both value columns at the creation time.
            // setSyncDatabaseTime later shifts value2 into value1.
            strSQL = "insert into systemconfig values ('SYNCDB','master','','" + curTime + "','" + curTime + "'," + curTime + ",null)";
            tStmt.addBatch(strSQL);
            // Replication task: its ID and timetag are the creation time, with task type 0, status
            // 2 and schedule type 3. It starts today, taken from the first ten characters of the
            // GMT timestamp, at 23:59:00, with periods 3 and multiple 1. In getnexttime, schedule
            // type 3 advances by multiple days, so this task recurs daily.
            strSQL = "insert into taskmain (taskid,taskname,tasktype,status,scheduletype,startdate,starttime,runtimes,nexttime,periods,multiple,timetag) values(" + curTime;
            strSQL = strSQL + ", 'Replicate database'";
            strSQL = strSQL + ", 0";
            strSQL = strSQL + ", 2";
            strSQL = strSQL + ", 3";
            strSQL = strSQL + ", '" + getTimestamp().substring(0, 10) + "'";
            strSQL = strSQL + ",'23:59:00'";
            strSQL = strSQL + ",0";
            strSQL = strSQL + ",'" + getTimestamp().substring(0, 10) + " 23:59:00'";
            strSQL = strSQL + ",3";
            strSQL = strSQL + ",1";
            strSQL = strSQL + ", " + curTime;
            strSQL = strSQL + ")";
            tStmt.addBatch(strSQL);
            // Cleanup task: task type and schedule type are both 555, and its first run is seven
            // days ahead. The 7-day interval is also kept as text in param10. Its ID adds 5 ms to
            // a clock reading taken after curTime, so it can never equal the replication task's
            // ID.
            strSQL = "insert into taskmain (taskid,taskname,tasktype,status,scheduletype,startdate,starttime,runtimes,nexttime,periods,multiple,param10,timetag) values(" + (System.currentTimeMillis() + 5L);
            strSQL = strSQL + ", 'Clean delete ID'";
            strSQL = strSQL + ", 555";
            strSQL = strSQL + ", 2";
            strSQL = strSQL + ", 555";
            strSQL = strSQL + ", '" + getTimestamp().substring(0, 10) + "'";
            // Characters 11 to 18 of the timestamp are the HH:mm:ss part, so this task starts at
            // the current GMT time of day.
            strSQL = strSQL + ", '" + getTimestamp().substring(11, 19) + "'";
            strSQL = strSQL + ",0";
            strSQL = strSQL + ",'" + getnextTimestamp(604800000L) + "'";
            strSQL = strSQL + ",3";
            strSQL = strSQL + ",1";
            strSQL = strSQL + ",'604800000' ";
            strSQL = strSQL + ", " + (System.currentTimeMillis() + 5L);
            strSQL = strSQL + ")";
            tStmt.addBatch(strSQL);
            retarray = tStmt.executeBatch();
            for(int i = 0; i < retarray.length; i++)
                if(retarray[i] == Statement.EXECUTE_FAILED)
                    return -1;

            tStmt.close();
            // Every key of the English event bundle becomes an eventtable row with logflag and
            // status 01, so every event starts logged and syslog-eligible. The bundle text becomes
            // the short message used in e-mail.
            ResourceBundle bundle = ResourceBundle.getBundle("jcc.loglib.event", Locale.ENGLISH);
            Enumeration keys = bundle.getKeys();
            String key = null;
            eventtableSet tEventtableSet = new eventtableSet();
            while(keys.hasMoreElements()) 
            {
                key = (String)keys.nextElement();
                String temp = bundle.getString(key);
                eventtableSchema ev = new eventtableSchema();
                ev.seteventid(key);
                ev.setlogflag("01");
                ev.setstatus("01");
                ev.setmessage(temp);
                ev.settimetag(System.currentTimeMillis());
                tEventtableSet.add(ev);
            }
            eventtableDBSet tEventtableDBSet = new eventtableDBSet(tConn);
            // The whole event set is inserted in one call; a false result returns -1.
            tEventtableDBSet.set(tEventtableSet);
            if(!tEventtableDBSet.insert())
                return -1;
            tStmt = tConn.createStatement();
            tStmt.clearBatch();
            // Tags selected event IDs with remark codes 4, 3 and 2; every other event keeps a null
            // remark.
            strSQL = "update eventtable set remark = '4' where eventid in('0520040','0530041')";
            tStmt.addBatch(strSQL);
            strSQL = "update eventtable set remark = '3' where eventid in('0520050','0520060','0630000','0630020','0630200','0630201','0630202')";
            tStmt.addBatch(strSQL);
            strSQL = "update eventtable set remark = '2' where eventid in('0430020','0430021','0430040','0430041','0430094','0430095','0430104','0430105','0430130','0430131','0430132','0430133','0430134','0430135','0430150','0430151','0430152','0430153','0430154','0430155','0430156','0430170','0430171','0430172','0430173','0430174','0430175','0430190','0430191','0430192','0430193','0630040','0630041','0630060','0630080','0630100','0630161','0630171','0630172','0630180','0630181','0630190','0630210','0730000','0720001','0710002')";
            tStmt.addBatch(strSQL);
            retarray = tStmt.executeBatch();
            tStmt.close();
            for(int i = 0; i < retarray.length; i++)
                if(retarray[i] == Statement.EXECUTE_FAILED)
                    return -1;

            // A successful result is the number of seeded events, which may be any non-negative
            // count rather than a fixed success code.
            return tEventtableSet.size();
        }
        catch(Exception e)
        {
            // For batch failures, the chained exception is printed as well as the batch exception
            // itself.
            if(e instanceof BatchUpdateException && ((BatchUpdateException)e).getNextException() != null)
                ((BatchUpdateException)e).getNextException().printStackTrace();
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception2) { }
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * True only when the event's eventtable logflag is 01. A missing row or a query error gives
     * false, so events absent from eventtable are not stored.
     */
    private boolean getlogflag(String strEventID)
    {
        String strSQL = "select logflag from eventtable where eventid ='" + strEventID + "'";
        DBConn tConn = null;
        Statement tStmt = null;
        ResultSet tRS = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            tRS = tStmt.executeQuery(strSQL);
            String strStatus = "";
            if(tRS != null)
            {
                tRS.next();
                strStatus = tRS.getString(1);
            }
            tRS.close();
            tStmt.close();
            tConn.close();
            if(strStatus.compareTo("01") != 0)
                return false;
            else
                return true;
        }
        catch(Exception exception)
        {
            if(tRS != null)
                try
                {
                    tRS.close();
                }
                catch(Exception exception3) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception4) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception5) { }
        }
        return false;
    }

    /**
     * Exports the whole APPLIANCEFILE table to the given path with the SYSCS_UTIL export
     * procedure. It uses a comma field separator, the default character delimiter and the
     * UnicodeLittle encoding. An existing plain file at the path is deleted first. Returns false
     * on failure, and mergeappf reads this format back.
     */
    public boolean packageappf(String strPackageID)
    {
        String strTPATH = strPackageID;
        DBConn tConn = null;
        PreparedStatement pstmt = null;
        File packageName = new File(strTPATH);
        if(packageName.exists() && packageName.isFile())
            packageName.delete();
        try
        {
            tConn = DBConnPool.getConnection();
            String expstr = "CALL SYSCS_UTIL.SYSCS_EXPORT_TABLE (?,?,?,?,?,?)";
            pstmt = tConn.prepareStatement(expstr);
            // A null schema selects the connection's current schema, and a null character
            // delimiter selects the procedure's default.
            pstmt.setString(1, null);
            pstmt.setString(2, "APPLIANCEFILE");
            pstmt.setString(3, strTPATH);
            pstmt.setString(4, ",");
            pstmt.setString(5, null);
            pstmt.setString(6, "UnicodeLittle");
            pstmt.execute();
            pstmt.close();
            tConn.close();
            return true;
        }
        catch(Exception e)
        {
            if(pstmt != null)
                try
                {
                    pstmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Exports only tasks of types 300, 400 and 500 through a query export, so built-in types 0 and
     * 555 never travel in a package. mergetask imports the file.
     */
    public boolean packagetask(String strPackageID)
    {
        String strTPATH = strPackageID;
        DBConn tConn = null;
        PreparedStatement pstmt = null;
        File packageName = new File(strTPATH);
        if(packageName.exists() && packageName.isFile())
            packageName.delete();
        try
        {
            tConn = DBConnPool.getConnection();
            String expstr = "CALL SYSCS_UTIL.SYSCS_EXPORT_QUERY (?,?,?,?,?)";
            pstmt = tConn.prepareStatement(expstr);
            pstmt.setString(1, "select * from taskmain where tasktype = 400 or tasktype = 500  or tasktype = 300 ");
            pstmt.setString(2, strTPATH);
            pstmt.setString(3, ",");
            pstmt.setString(4, null);
            pstmt.setString(5, "UnicodeLittle");
            pstmt.execute();
            pstmt.close();
            tConn.close();
            return true;
        }
        catch(Exception e)
        {
            if(pstmt != null)
                try
                {
                    pstmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Exports SESSIONHISTORY in the same format; mergesessionhistory imports it.
     */
    public boolean packagesessionhistory(String strPackageID)
    {
        String strTPATH = strPackageID;
        DBConn tConn = null;
        PreparedStatement pstmt = null;
        File packageName = new File(strTPATH);
        if(packageName.exists() && packageName.isFile())
            packageName.delete();
        try
        {
            tConn = DBConnPool.getConnection();
            String expstr = "CALL SYSCS_UTIL.SYSCS_EXPORT_TABLE (?,?,?,?,?,?)";
            pstmt = tConn.prepareStatement(expstr);
            pstmt.setString(1, null);
            pstmt.setString(2, "SESSIONHISTORY");
            pstmt.setString(3, strTPATH);
            pstmt.setString(4, ",");
            pstmt.setString(5, null);
            pstmt.setString(6, "UnicodeLittle");
            pstmt.execute();
            pstmt.close();
            tConn.close();
            return true;
        }
        catch(Exception e)
        {
            if(pstmt != null)
                try
                {
                    pstmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Exports DEVICELOG in the same format; mergedevicelog imports it.
     */
    public boolean packagedevicelog(String strPackageID)
    {
        String strTPATH = strPackageID;
        DBConn tConn = null;
        PreparedStatement pstmt = null;
        File packageName = new File(strTPATH);
        if(packageName.exists() && packageName.isFile())
            packageName.delete();
        try
        {
            tConn = DBConnPool.getConnection();
            String expstr = "CALL SYSCS_UTIL.SYSCS_EXPORT_TABLE (?,?,?,?,?,?)";
            pstmt = tConn.prepareStatement(expstr);
            pstmt.setString(1, null);
            pstmt.setString(2, "DEVICELOG");
            pstmt.setString(3, strTPATH);
            pstmt.setString(4, ",");
            pstmt.setString(5, null);
            pstmt.setString(6, "UnicodeLittle");
            pstmt.execute();
            pstmt.close();
            tConn.close();
            return true;
        }
        catch(Exception e)
        {
            if(pstmt != null)
                try
                {
                    pstmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Exports LOGRECORDSTABLE in the same format; mergelog imports it.
     */
    public boolean packagelog(String strPackageID)
    {
        String strTPATH = strPackageID;
        DBConn tConn = null;
        PreparedStatement pstmt = null;
        File packageName = new File(strTPATH);
        if(packageName.exists() && packageName.isFile())
            packageName.delete();
        try
        {
            tConn = DBConnPool.getConnection();
            String expstr = "CALL SYSCS_UTIL.SYSCS_EXPORT_TABLE (?,?,?,?,?,?)";
            pstmt = tConn.prepareStatement(expstr);
            pstmt.setString(1, null);
            pstmt.setString(2, "LOGRECORDSTABLE");
            pstmt.setString(3, strTPATH);
            pstmt.setString(4, ",");
            pstmt.setString(5, null);
            pstmt.setString(6, "UnicodeLittle");
            pstmt.execute();
            pstmt.close();
            tConn.close();
            return true;
        }
        catch(Exception e)
        {
            if(pstmt != null)
                try
                {
                    pstmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists full upload-folder paths for appliance files not marked deleted, leaving out rows
     * whose filepath appears in strexport. strexport is placed inside NOT IN (...), so it must
     * already be a SQL list such as 'a.bin','b.bin'. Only the file-name part of each stored path
     * is kept and joined to the upload folder. Returns null when there is no connection, no row,
     * or an error.
     */
    public static String[] eportfirmwarelist(String strexport)
    {
        DBConn tConn = null;
        ApplianceFileDB tApplianceFileDB = null;
        ApplianceFileSet tApplianceFileSet = null;
        List flist = new ArrayList();
        try
        {
            tConn = DBConnPool.getConnection();
            if(tConn == null)
                return null;
            tApplianceFileDB = new ApplianceFileDB(tConn);
            if(strexport.length() > 0)
            {
                String strSQL = "select * from APPLIANCEFILE where (deltag is Null or deltag < 1) and filepath NOT IN (" + strexport + ")";
                tApplianceFileSet = tApplianceFileDB.executeQuery(strSQL);
            } else
            {
                String strSQL = "select * from APPLIANCEFILE where deltag is Null or deltag < 1 ";
                tApplianceFileSet = tApplianceFileDB.executeQuery(strSQL);
            }
            tConn.close();
            System.out.println("Step 2 : " + strexport);
            if(tApplianceFileSet == null || tApplianceFileSet.size() < 1)
                return null;
            for(int i = 0; i < tApplianceFileSet.size(); i++)
            {
                // ApplianceFileSet is 1-based, hence get(i + 1).
                ApplianceFileSchema tApplianceFileSchema = tApplianceFileSet.get(i + 1);
                if(tApplianceFileSchema != null)
                {
                    String strfilepath = tApplianceFileSchema.getfilepath();
                    if(strfilepath != null)
                    {
                        File tfile = new File(strfilepath);
                        String tpath = tfile.getName();
                        flist.add(getrealfilepath() + File.separator + tpath);
                    }
                }
            }

            if(flist == null || flist.size() <= 0)
                return null;
            else
                return (String[])flist.toArray(new String[flist.size()]);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(SQLException e1)
                {
                    return null;
                }
            return null;
        }
    }

    /**
     * Zips every file under the upload folder into firmware.zip in the install directory and
     * returns that path, or "" on failure. An empty folder yields a zero-byte file rather than a
     * zip archive, and Uncompress treats such a file as nothing to extract.
     */
    public String eportFirmware()
    {
        String strFile = "";
        String zippath = CC1KConfigApi.GetInstallDir() + File.separator + "firmware.zip";
        String dire = getfilepath();
        if(dire == null || dire.equals(""))
            return "";
        File tmpdirectory = null;
        String paths[] = new String[1];
        try
        {
            String files[] = null;
            tmpdirectory = new File(dire);
            if(tmpdirectory.exists())
            {
                if(tmpdirectory.isDirectory())
                {
                    files = tmpdirectory.list();
                    if(files.length < 1)
                    {
                        // Creating the empty file still gives callers a path that exists.
                        FileOutputStream fcout = new FileOutputStream(zippath);
                        fcout.close();
                        return zippath;
                    }
                } else
                {
                    return "";
                }
            } else
            if(!tmpdirectory.mkdirs())
                return "";
            paths[0] = dire;
            FileOutputStream fcout = new FileOutputStream(zippath);
            ZipOutputStream ztmp = new ZipOutputStream(fcout);
            ztmp.setLevel(Deflater.DEFAULT_COMPRESSION);
            for(int i = 0; i < paths.length; i++)
            {
                File file = new File(paths[i]);
                zipAllFiles(file, ztmp, dire);
            }

            try
            {
                ztmp.closeEntry();
            }
            catch(Exception e1)
            {
                e1.printStackTrace();
            }
            ztmp.close();
            strFile = zippath;
            files = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            strFile = "";
        }
        paths = null;
        tmpdirectory = null;
        return strFile;
    }

    /**
     * Extracts the zip named by strFileName into the folder strPackageID, then deletes the zip.
     * Returns -2 when the file name is the text false, and 1 after a completed extraction. Returns
     * -1 after any I/O error; files already written then stay, and the zip is kept.
     */
    public static int Uncompress(String strFileName, String strPackageID)
    {
        int iReturnInt = -1;
        try
        {
            String strPath = strPackageID;
            String strDir = strFileName;
            if(strDir.equals("false"))
                return -2;
            File ftmp = new File(strDir);
            // File.length is 0 for both a missing and an empty file, so either returns 1 at once
            // without extracting or deleting anything.
            if(ftmp.length() < 1L)
                return 1;
            File fdir = new File(strPath);
            try(ZipFile zip = new ZipFile(ftmp, ZipFile.OPEN_READ))
            {
                Enumeration entries = zip.entries();
                while(entries.hasMoreElements()) 
                {
                    ZipEntry entry = (ZipEntry)entries.nextElement();
                    String zipfilename = entry.getName();
                    File outfile = new File(fdir, zipfilename);
                    // An entry that would land outside the target folder fails the whole package
                    if(!outfile.getCanonicalPath().startsWith(fdir.getCanonicalPath() + File.separator))
                        throw new IOException("zip entry outside the target folder: " + zipfilename);
                    // Parent folders are created for each entry, so archives that list a file
                    // before its directory still extract.
                    outfile.getParentFile().mkdirs();
                    if(!entry.isDirectory())
                    {
                        try(BufferedInputStream bis = new BufferedInputStream(zip.getInputStream(entry));
                            FileOutputStream fos = new FileOutputStream(outfile);
                            BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER))
                        {
                            byte data[] = new byte[BUFFER];
                            int count;
                            while((count = bis.read(data, 0, BUFFER)) != -1) 
                                dest.write(data, 0, count);
                            dest.flush();
                        }
                    }
                }
            }
            // The archive is removed only after every entry has been written.
            ftmp.delete();
            iReturnInt = 1;
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        return iReturnInt;
    }

    /**
     * Adds a file, or recursively every file under a directory, to the open zip stream. If reading
     * a file fails, the error is printed and the walk continues.
     */
    private static void zipAllFiles(File file, ZipOutputStream ztmp, String fdir)
    {
        if(file.isDirectory())
        {
            String fl[] = file.list();
            for(int i = 0; i < fl.length; i++)
                zipAllFiles(new File(file, fl[i]), ztmp, fdir);

            fl = null;
        } else
        {
            byte tmpbuffer[] = new byte[BUFFER];
            try(FileInputStream input = new FileInputStream(file.getPath()))
            {
                int pos = 0;
                String fpath = file.getPath();
                // Entry name is the path relative to the zipped base directory
                fpath = fpath.substring(fdir.length());
                String zipentryname = fpath;
                // Cutting the base folder off the path leaves a leading separator, so
                // base/sub/a.bin is stored as /sub/a.bin. Separators become '/' in the entry name.
                ZipEntry zipentry = new ZipEntry(zipentryname.replace(File.separatorChar, '/'));
                ztmp.putNextEntry(zipentry);
                while((pos = input.read(tmpbuffer)) > 0) 
                    ztmp.write(tmpbuffer, 0, pos);
                ztmp.closeEntry();
            }
            catch(FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            catch(Exception e2)
            {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Instance copy of getrealfilepath: the upload folder, created on demand, or "" when it cannot
     * be used.
     */
    private String getfilepath()
    {
        String realfilepath = CC1KConfigApi.GetInstallDir() + File.separator + "UPLOADFILE";
        File tmpdirectory = new File(realfilepath);
        if(tmpdirectory.exists())
        {
            if(tmpdirectory.isDirectory())
                return realfilepath;
        } else
        if(tmpdirectory.mkdirs())
            return realfilepath;
        return "";
    }

    /**
     * Imports a task package into TASKMAIN in one transaction. Style 0 first deletes every task
     * except types 0 and 555; any other style keeps existing tasks. A file under 3 bytes counts as
     * empty, so only the delete is committed. Otherwise the file is loaded into the TTM staging
     * table. Returns false when the file is missing or any step fails; a failure also rolls back.
     */
    public boolean mergetask(String strPackageID, int style)
    {
        DBConn tConn = null;
        Statement tStmt = null;
        CallableStatement cstmt = null;
        String strTPATH = strPackageID;
        File packagefile = new File(strTPATH);
        if(!packagefile.exists() && !packagefile.isFile())
            return false;
        try
        {
            tConn = DBConnPool.getConnection();
            // With auto-commit off, the style 0 delete, the import and the insert commit or roll
            // back together.
            tConn.setAutoCommit(false);
            tStmt = tConn.createStatement();
            if(style == 0)
            {
                String tmpSQL = "delete from TASKMAIN where tasktype != 0 and tasktype != 555";
                tStmt.execute(tmpSQL);
            }
            if(packagefile.length() < 3L)
            {
                tStmt.close();
                tConn.commit();
                tConn.close();
                return true;
            }
            String expstr = "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE  (?,?,?,?,?,?,?)";
            cstmt = tConn.prepareCall(expstr);
            cstmt.setString(1, null);
            cstmt.setString(2, "TTM");
            cstmt.setString(3, strTPATH);
            cstmt.setString(4, ",");
            cstmt.setString(5, null);
            cstmt.setString(6, "UnicodeLittle");
            // The final argument 1 makes the import replace the staging table's existing rows, so
            // leftovers from an earlier merge are not copied again.
            cstmt.setString(7, "1");
            cstmt.execute();
            cstmt.close();
            // NOT EXISTS keeps the existing task when IDs clash; only TASKIDs not yet present are
            // copied.
            String strSQL = "insert into TASKMAIN (select * from TTM where not exists (select * from TASKMAIN where TASKMAIN.TASKID = TTM.TASKID))";
            tStmt.execute(strSQL);
            tStmt.close();
            tConn.commit();
            tConn.close();
            return true;
        }
        catch(Exception e1)
        {
            if(cstmt != null)
                try
                {
                    cstmt.close();
                }
                catch(Exception exception2) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.rollback();
                    tConn.close();
                }
                catch(Exception exception1) { }
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Imports an appliance-file package through a TAF staging table that is dropped and recreated
     * on each call. Any style below 1 replaces the table contents with the package. Other styles
     * keep the newer row for each fileid: a stored timetag of 100 is replaced by an incoming 200,
     * but kept against an incoming 50. New fileids are added. The pre-import delete and TAF drop
     * ignore errors, so a run with no leftover TAF still proceeds.
     */
    public boolean mergeappf(String strPackageID, int style)
    {
        DBConn tConn = null;
        Statement tStmt = null;
        CallableStatement cstmt = null;
        String strTPATH = strPackageID;
        File packagefile = new File(strTPATH);
        if(!packagefile.exists() && !packagefile.isFile())
            return false;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement();
            try
            {
                if(style == 0)
                {
                    String tmpSQL = "delete from APPLIANCEFILE";
                    tStmt.execute(tmpSQL);
                }
                tStmt.execute("DROP TABLE TAF");
                tStmt.clearBatch();
            }
            catch(Exception exception1) { }
            if(packagefile.length() < 3L)
            {
                tStmt.close();
                tConn.commit();
                tConn.close();
                return true;
            }
            // TAF copies APPLIANCEFILE's columns but none of its rows.
            String s = "CREATE TABLE TAF  AS SELECT * FROM APPLIANCEFILE WITH NO DATA";
            tStmt.addBatch(s);
            tStmt.executeBatch();
            tStmt.clearBatch();
            tStmt.close();
            tConn.commit();
            tConn.close();
            // A fresh connection is taken for the import once the staging table has been
            // committed.
            tConn = DBConnPool.getConnection();
            String expstr = "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE  (?,?,?,?,?,?,?)";
            cstmt = tConn.prepareCall(expstr);
            cstmt.setString(1, null);
            cstmt.setString(2, "TAF");
            cstmt.setString(3, strTPATH);
            cstmt.setString(4, ",");
            cstmt.setString(5, null);
            cstmt.setString(6, "UnicodeLittle");
            cstmt.setString(7, "1");
            cstmt.execute();
            cstmt.close();
            tStmt = tConn.createStatement();
            if(style < 1)
            {
                tStmt.addBatch("delete from appliancefile");
                tStmt.addBatch("insert into appliancefile select * from TAF");
                tStmt.addBatch("drop table TAF ");
            } else
            {
                // The delete removes only stored rows that are older than their incoming copy; the
                // insert then adds those rows back from TAF, together with every fileid not yet
                // present.
                tStmt.addBatch("delete from appliancefile where fileid  IN ( select aa.fileid from appliancefile as aa,TAF as bb where aa.fileid = bb.fileid and aa.timetag < bb.timetag  )");
                tStmt.addBatch("insert into appliancefile select * from TAF where fileid NOT IN (select fileid from appliancefile )");
                tStmt.addBatch("drop table TAF ");
            }
            tStmt.executeBatch();
            tStmt.close();
            tConn.commit();
            tConn.close();
            return true;
        }
        catch(Exception e)
        {
            if(cstmt != null)
                try
                {
                    cstmt.close();
                }
                catch(Exception exception2) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.rollback();
                    tConn.close();
                }
                catch(Exception exception1) { }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same flow as mergetask for SESSIONHISTORY through the TSH staging table. Style 0 clears the
     * table first, then rows whose INSERTTIME is not yet present are added.
     */
    public boolean mergesessionhistory(String strPackageID, int style)
    {
        DBConn tConn = null;
        Statement tStmt = null;
        CallableStatement cstmt = null;
        String strTPATH = strPackageID;
        File packagefile = new File(strTPATH);
        if(!packagefile.exists() && !packagefile.isFile())
            return false;
        try
        {
            tConn = DBConnPool.getConnection();
            tConn.setAutoCommit(false);
            tStmt = tConn.createStatement();
            if(style == 0)
            {
                String tmpSQL = "delete from SESSIONHISTORY";
                tStmt.execute(tmpSQL);
            }
            if(packagefile.length() < 3L)
            {
                tStmt.close();
                tConn.commit();
                tConn.close();
                return true;
            }
            String expstr = "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE  (?,?,?,?,?,?,?)";
            cstmt = tConn.prepareCall(expstr);
            cstmt.setString(1, null);
            cstmt.setString(2, "TSH");
            cstmt.setString(3, strTPATH);
            cstmt.setString(4, ",");
            cstmt.setString(5, null);
            cstmt.setString(6, "UnicodeLittle");
            cstmt.setString(7, "1");
            cstmt.execute();
            cstmt.close();
            String strSQL = "insert into SESSIONHISTORY (select * from TSH where not exists (select * from SESSIONHISTORY where SESSIONHISTORY.INSERTTIME = TSH.INSERTTIME))";
            tStmt.execute(strSQL);
            tStmt.close();
            tConn.commit();
            tConn.close();
            return true;
        }
        catch(Exception e1)
        {
            if(cstmt != null)
                try
                {
                    cstmt.close();
                }
                catch(Exception exception2) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.rollback();
                    tConn.close();
                }
                catch(Exception exception1) { }
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Same flow as mergetask for DEVICELOG through the TDL staging table, matching rows on
     * INSERTTIME.
     */
    public boolean mergedevicelog(String strPackageID, int style)
    {
        DBConn tConn = null;
        Statement tStmt = null;
        CallableStatement cstmt = null;
        String strTPATH = strPackageID;
        File packagefile = new File(strTPATH);
        if(!packagefile.exists() && !packagefile.isFile())
            return false;
        try
        {
            tConn = DBConnPool.getConnection();
            tConn.setAutoCommit(false);
            tStmt = tConn.createStatement();
            if(style == 0)
            {
                String tmpSQL = "delete from DEVICELOG";
                tStmt.execute(tmpSQL);
            }
            if(packagefile.length() < 3L)
            {
                tStmt.close();
                tConn.commit();
                tConn.close();
                return true;
            }
            String expstr = "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE  (?,?,?,?,?,?,?)";
            cstmt = tConn.prepareCall(expstr);
            cstmt.setString(1, null);
            cstmt.setString(2, "TDL");
            cstmt.setString(3, strTPATH);
            cstmt.setString(4, ",");
            cstmt.setString(5, null);
            cstmt.setString(6, "UnicodeLittle");
            cstmt.setString(7, "1");
            cstmt.execute();
            cstmt.close();
            String strSQL = "insert into DEVICELOG (select * from TDL where not exists (select * from DEVICELOG where DEVICELOG.INSERTTIME = TDL.INSERTTIME))";
            tStmt.execute(strSQL);
            tStmt.close();
            tConn.commit();
            tConn.close();
            return true;
        }
        catch(Exception e1)
        {
            if(cstmt != null)
                try
                {
                    cstmt.close();
                }
                catch(Exception exception2) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.rollback();
                    tConn.close();
                }
                catch(Exception exception1) { }
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Same flow for LOGRECORDSTABLE through LRT, matching rows on TT, with two differences. A file
     * under 3 bytes returns true before the database is touched, so style 0 does not clear the
     * table in that case. The style 0 delete runs after the import, inside the same transaction.
     */
    public boolean mergelog(String strPackageID, int style)
    {
        DBConn tConn = null;
        Statement tStmt = null;
        CallableStatement cstmt = null;
        String strTPATH = strPackageID;
        File packagefile = new File(strTPATH);
        if(!packagefile.exists() && !packagefile.isFile())
            return false;
        if(packagefile.length() < 3L)
            return true;
        try
        {
            tConn = DBConnPool.getConnection();
            tConn.setAutoCommit(false);
            tStmt = tConn.createStatement();
            String expstr = "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE  (?,?,?,?,?,?,?)";
            cstmt = tConn.prepareCall(expstr);
            cstmt.setString(1, null);
            cstmt.setString(2, "LRT");
            cstmt.setString(3, strTPATH);
            cstmt.setString(4, ",");
            cstmt.setString(5, null);
            cstmt.setString(6, "UnicodeLittle");
            cstmt.setString(7, "1");
            cstmt.execute();
            cstmt.close();
            if(style == 0)
            {
                String tmpSQL = "delete from LOGRECORDSTABLE";
                tStmt.execute(tmpSQL);
            }
            // Rows already present with the same TT are left as they are, so after a style 0
            // delete every staged row is copied.
            String strSQL = "insert into LOGRECORDSTABLE (select * from LRT where not exists (select * from LOGRECORDSTABLE where LOGRECORDSTABLE.TT = LRT.TT))";
            tStmt.execute(strSQL);
            tStmt.close();
            tConn.commit();
            tConn.close();
            return true;
        }
        catch(Exception e1)
        {
            if(cstmt != null)
                try
                {
                    cstmt.close();
                }
                catch(Exception exception2) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception3) { }
            if(tConn != null)
                try
                {
                    tConn.rollback();
                    tConn.close();
                }
                catch(Exception exception1) { }
            e1.printStackTrace();
        }
        return false;
    }

    // Advances from nowtime by the task's schedule until the time passes endtime, or until the schedule
    // no longer advances (types 1 and 6 give 0); result is left in l_flag
    public static long getnexttime(TaskMainSchema otasks, long nowtime, long l_offset, long endtime)
    {
        long nexttime = 0L;
        long missleft = 0L;
        // Schedule type 2 uses periods to pick the unit of multiple: 1 minutes, 2 hours, 3 days, 4
        // weeks, and 5 months landing on the day of month in offset. Types 3, 4 and 5 add multiple
        // days, weeks or months. For example, type 2 with periods 2 and multiple 3 adds 3 × 60 ×
        // 60 × 1000 = 10800000 ms.
        switch(otasks.getscheduletype())
        {
        case 2:
            if(otasks.getperiods() == 1)
                nexttime = nowtime + otasks.getmultiple() * 60 * 1000L;
            else
            if(otasks.getperiods() == 2)
                nexttime = nowtime + otasks.getmultiple() * 60 * 60 * 1000L;
            else
            if(otasks.getperiods() == 3)
                nexttime = nowtime + otasks.getmultiple() * 24 * 60 * 60 * 1000L;
            else
            if(otasks.getperiods() == 4)
                nexttime = nowtime + otasks.getmultiple() * 7 * 24 * 60 * 60 * 1000L;
            else
            if(otasks.getperiods() == 5)
            {
                int multiple = otasks.getmultiple();
                int dayofmonth = otasks.getoffset();
                Calendar tmpCal0 = new GregorianCalendar();
                tmpCal0.setTimeInMillis(nowtime);
                tmpCal0.add(Calendar.MONTH, multiple);
                // The day of month is set after the months are added, so the result keeps the
                // configured day rather than nowtime's day.
                tmpCal0.set(Calendar.DAY_OF_MONTH, dayofmonth);
                nexttime = tmpCal0.getTimeInMillis();
            }
            break;

        case 3:
            int multiple = otasks.getmultiple();
            GregorianCalendar cTmp = new GregorianCalendar();
            cTmp.setTimeInMillis(nowtime);
            cTmp.add(Calendar.DATE, multiple);
            nexttime = cTmp.getTimeInMillis();
            break;

        case 4:
            multiple = otasks.getmultiple();
            cTmp = new GregorianCalendar();
            cTmp.setTimeInMillis(nowtime);
            cTmp.add(Calendar.WEEK_OF_YEAR, multiple);
            nexttime = cTmp.getTimeInMillis();
            break;

        case 5:
            multiple = otasks.getmultiple();
            int dayofmonth = otasks.getoffset();
            Calendar tmpCal0 = new GregorianCalendar();
            tmpCal0.setTimeInMillis(nowtime);
            tmpCal0.add(Calendar.MONTH, multiple);
            // GregorianCalendar is lenient by default, so offset 31 in a 30-day month rolls over
            // to the first day of the following month.
            tmpCal0.set(Calendar.DAY_OF_MONTH, dayofmonth);
            nexttime = tmpCal0.getTimeInMillis();
            break;

        case 1:
        case 6:
        default:
            break;
        }
        l_flag = nexttime;
        missleft = endtime - nexttime;
        // Recursion continues while the new time is still before endtime and has moved forward.
        // With type 3, multiple 1, nowtime at day 0 and endtime at day 2.5, the steps reach days
        // 1, 2 and 3, and day 3 is returned. A zero multiple stops after one step and leaves
        // nowtime in l_flag.
        if(missleft > 0L && nexttime > nowtime)
            getnexttime(otasks, nexttime, l_offset, endtime);
        return l_flag;
    }

    /**
     * Two-digit zero padding for values from 0 to 99: 7 gives 07 and 12 stays 12.
     */
    public static String fillInt(int n)
    {
        if(n < 10)
            return "0" + n;
        else
            return "" + n;
    }

    /**
     * Formats the calendar's own fields as yyyy-MM-dd HH:mm:ss in the calendar's time zone.
     * Calendar.MONTH is zero-based, hence the +1.
     */
    public static String getDate(Calendar cal)
    {
        String strDate = "";
        strDate = strDate + cal.get(Calendar.YEAR) + "-" + LogInfo.fillInt(1 + cal.get(Calendar.MONTH)) + "-" + LogInfo.fillInt(cal.get(Calendar.DAY_OF_MONTH));
        strDate = strDate + " " + LogInfo.fillInt(cal.get(Calendar.HOUR_OF_DAY)) + ":" + LogInfo.fillInt(cal.get(Calendar.MINUTE)) + ":" + LogInfo.fillInt(cal.get(Calendar.SECOND));
        return strDate;
    }

    /**
     * Runs a count query whose single column must be aliased countnumber and returns that count.
     * Returns -1 when the query yields no row or fails.
     */
    public static long getcount(String strSQL)
    {
        long nRetVal = -1L;
        DBConn tConn = null;
        Statement tStmt = null;
        ResultSet tRS = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement();
            tRS = tStmt.executeQuery(strSQL);
            if(tRS.next())
                nRetVal = tRS.getLong("countnumber");
            tRS.close();
            tStmt.close();
            tConn.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if(tRS != null)
                try
                {
                    tRS.close();
                }
                catch(Exception exception1) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception2) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception3) { }
        }
        return nRetVal;
    }

    public static void modifypara(String strPara)
    {
        int i = 0;
        String retStr = strPara;
        retStr = retStr + "|" + ++i;
    }

    public static int deleteovercountlog()
    {
        int nRetVal = -1;
        String strLimitType = "";
        String strSelectSQL = "select * from logrecordstable order by TT DESC";
        String strDeleteSQL = "delete from logrecordstable where TT > ";
        return nRetVal;
    }

    // Returns the key below which records of the given table (0 log, 1 devicelog, 2 sessionhistory) are outside the configured limit
    public static long getDeleteMark(int iTablename)
    {
        long tt = -1L;
        String strDayLimit = "7";
        String strRecordsLimit = "100000";
        DBConn tConn = null;
        Statement tStmt = null;
        ResultSet tRS = null;
        String strSQL = "";
        long nTotal = 0L;
        long latestT = 0L;
        // An empty limit type matches neither branch below, so -1 is returned and nothing is
        // trimmed. Empty day or record limits are replaced by 7 days or 100000 records.
        String strLimitType = getSysConfig("limittype", "String", "log");
        switch(iTablename)
        {
        case 0:
            strLimitType = getSysConfig("limittype", "String", "log");
            strDayLimit = getSysConfig("daylimit", "int", "log");
            strRecordsLimit = getSysConfig("recordslimit", "int", "log");
            break;

        case 1:
            strLimitType = getSysConfig("limittype", "String", "devicelog");
            strDayLimit = getSysConfig("daylimit", "int", "devicelog");
            strRecordsLimit = getSysConfig("recordslimit", "int", "devicelog");
            break;

        case 2:
            strLimitType = getSysConfig("limittype", "String", "sessionhistory");
            strDayLimit = getSysConfig("daylimit", "int", "sessionhistory");
            strRecordsLimit = getSysConfig("recordslimit", "int", "sessionhistory");
            break;
        }
        try
        {
            if(strLimitType.equalsIgnoreCase("period"))
            {
                if(strDayLimit == null || strDayLimit.equals("") || strDayLimit.equals("null"))
                    strDayLimit = "7";
                // Counts back one day more than the limit, so daylimit 7 gives -8. After hour,
                // minute and second are zeroed, rows keyed before that mark are deleted.
                int nDayLimit = 0 - (Integer.valueOf(strDayLimit).intValue() + 1);
                switch(iTablename)
                {
                case 0:
                    strSQL = "select * from logrecordstable order by TT DESC";
                    break;

                case 1:
                    strSQL = "select * from devicelog order by inserttime DESC";
                    break;

                case 2:
                    strSQL = "select * from sessionhistory order by inserttime DESC";
                    break;
                }
                // Only the first, newest row is read; its key gives the reference time for the
                // cut.
                tConn = DBConnPool.getConnection();
                tStmt = tConn.createStatement();
                tRS = tStmt.executeQuery(strSQL);
                nTotal = 0L;
                // TT and the session history's inserttime carry four digits after the milliseconds
                if(tRS.next())
                    if(iTablename == 1)
                        latestT = tRS.getLong("inserttime");
                    else
                        latestT = tRS.getLong(iTablename == 2 ? "inserttime" : "TT") / 10000L;
                tRS.close();
                tStmt.close();
                tConn.close();
                // No cut is made when the newest key is implausibly small, which includes an empty
                // table that leaves latestT at 0.
                if(latestT > 10000L)
                {
                    Calendar tCal = new GregorianCalendar();
                    tCal.setTimeInMillis(latestT);
                    tCal.add(Calendar.DATE, nDayLimit);
                    tCal.set(Calendar.HOUR_OF_DAY, 0);
                    tCal.set(Calendar.MINUTE, 0);
                    tCal.set(Calendar.SECOND, 0);
                    latestT = tCal.getTimeInMillis();
                    // The millisecond mark is multiplied back by 10000 for the two suffixed
                    // tables, so the delete compares it with keys of the same scale.
                    if(iTablename != 1)
                        latestT *= 10000L;
                    tt = latestT;
                }
            }
            // Records mode walks rows newest first and returns the key at position recordslimit;
            // deleting keys below it keeps exactly that many rows. With a limit of 100000 and
            // 100005 rows, the 100000th-newest key is returned and the 5 older rows go.
            if(strLimitType.equalsIgnoreCase("records"))
            {
                if(strRecordsLimit == null || strRecordsLimit.equals("") || strRecordsLimit.equals("null"))
                    strRecordsLimit = "100000";
                long nRecordsLimit = Long.valueOf(strRecordsLimit).longValue();
                switch(iTablename)
                {
                case 0:
                    strSQL = "select * from logrecordstable order by TT DESC";
                    nTotal = getcount("select count(*) as countnumber from logrecordstable ");
                    break;

                case 1:
                    strSQL = "select * from devicelog order by inserttime DESC";
                    nTotal = getcount("select count(*) as countnumber from devicelog ");
                    break;

                case 2:
                    strSQL = "select * from sessionhistory order by inserttime DESC";
                    nTotal = getcount("select count(*) as countnumber from sessionhistory ");
                    break;
                }
                if(nTotal > nRecordsLimit)
                {
                    tConn = DBConnPool.getConnection();
                    tStmt = tConn.createStatement();
                    tRS = tStmt.executeQuery(strSQL);
                    int iTmp = 0;
                    while(tRS.next()) 
                    {
                        iTmp++;
                        if(iTmp < nRecordsLimit)
                            continue;
                        // Table 0 is keyed by TT, the other two by inserttime.
                        if(iTablename > 0)
                            tt = tRS.getLong("inserttime");
                        else
                            tt = tRS.getLong("TT");
                        break;
                    }
                    tRS.close();
                    tStmt.close();
                    tConn.close();
                    return tt;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if(tRS != null)
                try
                {
                    tRS.close();
                }
                catch(Exception exception1) { }
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception2) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception3) { }
        }
        return tt;
    }

    /**
     * Deletes log records keyed below the mark from getDeleteMark(0). A mark under 50000, which
     * includes the -1 no-limit result, deletes nothing and returns -1. Otherwise returns the
     * number of rows deleted, or -1 on error.
     */
    public static int deleteCClog()
    {
        int nRetVal = -1;
        long tt = getDeleteMark(0);
        if(tt < 50000L)
            return -1;
        String strDeleteSQL = "delete from logrecordstable where TT < " + String.valueOf(tt);
        DBConn tConn = null;
        Statement tStmt = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement();
            nRetVal = tStmt.executeUpdate(strDeleteSQL);
            tStmt.close();
            tConn.close();
        }
        catch(Exception e3)
        {
            e3.printStackTrace();
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception1) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
        }
        return nRetVal;
    }

    /**
     * Same trimming for DEVICELOG, whose keys are plain milliseconds.
     */
    public static int deleteDevicelog()
    {
        int nRetVal = -1;
        long tt = getDeleteMark(1);
        if(tt < 50000L)
            return -1;
        String strDeleteSQL = "delete from devicelog where inserttime < " + String.valueOf(tt);
        DBConn tConn = null;
        Statement tStmt = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement();
            nRetVal = tStmt.executeUpdate(strDeleteSQL);
            tStmt.close();
            tConn.close();
        }
        catch(Exception e3)
        {
            e3.printStackTrace();
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception1) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
        }
        return nRetVal;
    }

    /**
     * Same trimming for SESSIONHISTORY, using the suffixed inserttime keys.
     */
    public static int deleteSessionhistory()
    {
        int nRetVal = -1;
        long tt = getDeleteMark(2);
        if(tt < 50000L)
            return -1;
        String strDeleteSQL = "delete from sessionhistory where inserttime < " + String.valueOf(tt);
        DBConn tConn = null;
        Statement tStmt = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tStmt = tConn.createStatement();
            nRetVal = tStmt.executeUpdate(strDeleteSQL);
            tStmt.close();
            tConn.close();
        }
        catch(Exception e3)
        {
            e3.printStackTrace();
            if(tStmt != null)
                try
                {
                    tStmt.close();
                }
                catch(Exception exception1) { }
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception2) { }
        }
        return nRetVal;
    }

    public static int deleteovertimelog()
    {
        int nRetVal = 0;
        String strLimitType = "";
        strLimitType = getSysConfig("limittype", "String", "log");
        if(strLimitType != null && strLimitType.compareTo("records") == 0)
        {
            long nTotal = getcount("select count(*) as countnumber from logrecordstable ");
            strLimitType = getSysConfig("recordslimit", "int", "log");
            if(strLimitType == null || strLimitType.equals(""))
                return -1;
            long nMaxCount = Long.valueOf(strLimitType).longValue();
            if(nTotal > nMaxCount);
        }
        return nRetVal;
    }

    /**
     * Returns value1 of the systemconfig row matching name, type and model. Returns "" when the
     * row is missing, when value1 is empty or the text null, or when the query fails.
     */
    public static String getSysConfig(String strname, String strtype, String strmodel)
    {
        String vname = strname;
        String vtype = strtype;
        String model = strmodel;
        DBConn tConn = null;
        String tSQL = "select * from systemconfig where vname ='" + vname + "' and vtype ='" + vtype + "' and model='" + model + "'";
        try
        {
            tConn = DBConnPool.getConnection();
            systemconfigDB tSystemconfigDB = new systemconfigDB(tConn);
            systemconfigSet tSystemconfigSet = tSystemconfigDB.executeQuery(tSQL);
            if(tSystemconfigSet == null || tSystemconfigSet.size() < 1)
            {
                tConn.close();
                return "";
            }
            systemconfigSchema tSystemconfigSchema = tSystemconfigSet.get(1);
            tConn.close();
            String tmpVal = tSystemconfigSchema.getvalue1();
            if(tmpVal == null || tmpVal.length() == 0 || tmpVal.compareTo("null") == 0)
                return "";
            else
                return tmpVal;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception e2)
                {
                    e2.printStackTrace();
                }
            return "";
        }
    }

    /**
     * Builds a locale from a language code. Only zh_CN and zh_TW carry a country; any other text
     * becomes a language-only locale.
     */
    private Locale getLocale(String lang)
    {
        if(lang.equalsIgnoreCase("zh_CN"))
            return new Locale("zh", "CN");
        if(lang.equalsIgnoreCase("zh_TW"))
            return new Locale("zh", "TW");
        else
            return new Locale(lang);
    }

    /**
     * Accepts a single address, or a ';'-separated list in which every part is valid. The whole
     * string is tried first. split drops trailing empty parts, so a list ending in ';' still
     * passes.
     */
    public static boolean ValidateSendTo(String strSendTo)
    {
        if(strSendTo == null || strSendTo.length() < 1)
            return false;
        if(ValidateEmail(strSendTo))
            return true;
        String addresses[] = strSendTo.split(";");
        for(int i = 0; i < addresses.length; i++)
            if(!ValidateEmail(addresses[i]))
                return false;

        return true;
    }

    /**
     * Matches a whole address: word characters optionally joined by -, + or ., then an @, then a
     * domain with at least one dot-separated final part.
     */
    public static boolean ValidateEmail(String strEmail)
    {
        if(strEmail == null || strEmail.length() < 1)
            return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    public static int FTPClient(String sFile, String lFile, String sServer, String sFtpUserName)
    {
        int msg_code = -1;
        return msg_code;
    }

    public static void syncFileDatabase()
    {
        DBConn tConn = null;
        ApplianceFileDB tApplianceFileDB = null;
        ApplianceFileSet tApplianceFileSet = null;
        try
        {
            tConn = DBConnPool.getConnection();
            tApplianceFileDB = new ApplianceFileDB(tConn);
            String strSQL = "select * from APPLIANCEFILE ";
            tApplianceFileSet = tApplianceFileDB.executeQuery(strSQL);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(tConn != null)
                try
                {
                    tConn.close();
                }
                catch(Exception exception1) { }
        }
    }

    /**
     * Locale-aware variant used for the new-style task events. It splits the stored parameter
     * string on the record separator, then resolves tokens and translates the first parameter.
     */
    public String[] getParameterArray(String strInParams, Locale locale)
    {
        byte delit[] = {
            30
        };
        String delimit = new String(delit);
        String strParams[] = strInParams.split(delimit);
        strParams = replaceConst(strParams, locale);
        return strParams;
    }

    /**
     * Like replaceConst(String[]), but parameter 0 is first trimmed and looked up under a fixed
     * task-type key prefix in the description bundle for the given locale. The token map is then
     * applied to every entry.
     */
    private String[] replaceConst(String strParams[], Locale locale)
    {
        String newParams[] = strParams.clone();
        Hashtable hParams = new Hashtable();
        String strSID = getServerID();
        String strSI = getServerIP();
        String strUN = getUsername();
        String strCI = getClientIP();
        String strID = getDeviceID();
        String strDE = getDepartment();
        String strLO = getLocation();
        String strSN = getServername();
        if(strSID == null)
            strSID = "";
        if(strSN == null)
            strSN = "";
        if(strSI == null)
            strSI = "";
        if(strUN == null)
            strUN = "";
        if(strCI == null)
            strCI = "";
        if(strID == null)
            strID = "";
        if(strDE == null)
            strDE = "";
        if(strLO == null)
            strLO = "";
        hParams.put(SN, strSN);
        hParams.put(SI, strSI);
        hParams.put(UN, strUN);
        hParams.put(CI, strCI);
        hParams.put(ID, strID);
        hParams.put(DE, strDE);
        hParams.put(LO, strLO);
        for(int i = 0; i < newParams.length; i++)
        {
            // The first parameter is a task type code, translated to its localized name
            if(i == 0)
                newParams[i] = UtilProperties.getResourceStr(locale, "PSys.Task.MNTask.PGtasks.tasktable.tasktype." + newParams[i].trim(), "jcc.loglib.logdescription");
            if(hParams.containsKey(newParams[i]))
                newParams[i] = (String)hParams.get(newParams[i]);
        }

        return newParams;
    }

    /**
     * Current time formatted as yyyy-MM-dd HH:mm:ss in the given zone.
     */
    public static String getTimebyZone(TimeZone tTimeZone)
    {
        String strTime = "";
        Calendar tCal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat(strFormatter);
        sdf.setTimeZone(tTimeZone);
        strTime = sdf.format(tCal.getTime());
        return strTime;
    }

    /**
     * Parses either fourteen digits in yyyyMMddHHmmss order, which are first cut 4-2-2-2-2-2 and
     * joined with dashes, or six dash-separated numbers, into a calendar in the given zone. Fewer
     * than six numbers throw NoSuchElementException, and a non-number throws
     * NumberFormatException.
     */
    public static Calendar getCalendar(String strTime, TimeZone tTimeZone)
    {
        if(strTime.length() == 14)
            strTime = strTime.substring(0, 4) + "-" + strTime.substring(4, 6) + "-" + strTime.substring(6, 8) + "-" + strTime.substring(8, 10) + "-" + strTime.substring(10, 12) + "-" + strTime.substring(12, 14);
        StringTokenizer st = new StringTokenizer(strTime, "-");
        int iyear = Integer.parseInt(st.nextToken());
        int imonth = Integer.parseInt(st.nextToken());
        int iday = Integer.parseInt(st.nextToken());
        int ihour = Integer.parseInt(st.nextToken());
        int imin = Integer.parseInt(st.nextToken());
        int isec = Integer.parseInt(st.nextToken());
        Calendar tCal = Calendar.getInstance(tTimeZone);
        tCal.clear();
        // clear() above zeroes the milliseconds, and the month is reduced by one because Calendar
        // months are zero-based.
        tCal.set(iyear, imonth - 1, iday, ihour, imin, isec);
        return tCal;
    }

    /**
     * Converts a wall-clock time from one zone to another. Colons, spaces and slashes all become
     * dashes, so Y/M/D h:m:s turns into six dash-separated fields for getCalendar. For example,
     * 12:00:00 read in a UTC+8 zone formats as 04:00:00 for UTC on the same day.
     */
    public static String getDateString(String fromStr, TimeZone fromTZ, TimeZone toTZ)
    {
        String retTime = "";
        fromStr = fromStr.replace(':', '-');
        fromStr = fromStr.replace(' ', '-');
        fromStr = fromStr.replace('/', '-');
        Calendar tCal = getCalendar(fromStr, fromTZ);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(toTZ);
        retTime = formatter.format(tCal.getTime());
        return retTime;
    }

    public static void main(String args[])
    {
        try
        {
            String strSrc = "[SUMMARY-BEGIN: MODELNAME=KVM2132P/KVM2116P;VERSION=1.0.062;TYPE=Application;DATE=2011/05/24;CCVERSION=KN2132v-AC-V01-0;SUMMARY-END]";
            FileOutputStream floglog = new FileOutputStream("D:\\SampleUser_Share\\1116-2132\\apc2132_1.0.062_011_test.csf", true);
            floglog.write(strSrc.getBytes());
            floglog.flush();
            floglog.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Plain holder for one mail definition: recipients, sender, subject, message type and message,
     * each starting as "". As a non-static inner class, it can be created only through a LogInfo
     * instance.
     */
    class MailEntity
    {

        public String str_mailto;
        public String str_mailfrom;
        public String str_subject;
        public String str_messtype;
        public String str_message;

        public String getMailTO()
        {
            return str_mailto;
        }

        public void setMailTo(String str_mailto)
        {
            this.str_mailto = str_mailto;
        }

        public String getMailFrom()
        {
            return str_mailfrom;
        }

        public void setMailFrom(String str_mailfrom)
        {
            this.str_mailfrom = str_mailfrom;
        }

        public String getSubject()
        {
            return str_subject;
        }

        public void setSubject(String str_subject)
        {
            this.str_subject = str_subject;
        }

        public String getMessType()
        {
            return str_messtype;
        }

        public void setMessType(String str_messtype)
        {
            this.str_messtype = str_messtype;
        }

        MailEntity()
        {
            str_mailto = "";
            str_mailfrom = "";
            str_subject = "";
            str_messtype = "";
            str_message = "";
        }
    }

    /**
     * Runs once when the class loads, building the placeholder tokens and setting every event-ID
     * constant. Several EVENT_DEVOPT IDs repeat EVENT_DEVICE values, so either name selects the
     * same eventtable row and template.
     */
    static
    {
        l_flag = 0L;
        fDbg = null;
        SN = new String(delimit) + "1SN";
        SI = new String(delimit) + "2SI";
        UN = new String(delimit) + "3UN";
        CI = new String(delimit) + "4CI";
        ID = new String(delimit) + "5ID";
        DE = new String(delimit) + "6DE";
        LO = new String(delimit) + "7LO";
        TP = new String(delimit) + "8TP";
        MSG_STATUS_SENT = "sent";
        MSG_STATUS_DRAFT = "draft";
        MSG_TYPE_OBLIGATE = "obligatory";
        MSG_TYPE_ELECTIVE = "elective";
        EVENT_SYSTEM_STARTSERVICE = "0130000";
        EVENT_SYSTEM_STOPSERVICE = "0130001";
        EVENT_SYSTEM_UPGRADE = "0130002";
        EVENT_SYSTEM_UPDATE = "0130003";
        EVENT_SYSTEM_DEVONLINE = "0130020";
        EVENT_SYSTEM_DEVOFFLINE = "0130021";
        EVENT_SYSTEM_ADDFW = "0130030";
        EVENT_SYSTEM_DELFW = "0130031";
        EVENT_SYSTEM_RSTDEVCFG = "0130040";
        EVENT_SYSTEM_DELDEVCFG = "0130041";
        EVENT_SYSTEM_CHGSERVSYS = "0130100";
        EVENT_SYSTEM_CHGSERVSMTP = "0130101";
        EVENT_SYSTEM_CHGSERVSECU = "0130102";
        EVENT_SYSTEM_UPSERVCER = "0130110";
        EVENT_SYSTEM_ISSCSR = "0130111";
        EVENT_SYSTEM_IMPORTCER = "0130112";
        EVENT_SYSTEM_SERVREG = "0130120";
        EVENT_SYSTEM_PROSERVROLE = "0130121";
        EVENT_SYSTEM_CHGSERVROLE = "0130122";
        EVENT_SYSTEM_DELSLASERV = "0130123";
        EVENT_SYSTEM_MODLOGOPT = "0130130";
        EVENT_SYSTEM_ADDLOGNOTIF = "0130140";
        EVENT_SYSTEM_DELLOGNOTIF = "0130141";
        EVENT_SYSTEM_MODLOGNOTIF = "0130142";
        EVENT_SYSTEM_EXPORTLOG = "0130150";
        EVENT_SYSTEM_EXPLOGFAIL = "0130151";
        EVENT_SYSTEM_CCKEYERR = "0119000";
        EVENT_SYSTEM_FATALERR = "0119001";
        EVENT_SYSTEM_SSLICVIOLATION = "0119010";
        EVENT_SYSTEM_MSLICVIOLATION = "0119011";
        EVENT_SYSTEM_LOSTCONN = "0119020";
        EVENT_SYSTEM_SERVSYNERR = "0119030";
        EVENT_SYSTEM_SERVNOTCOMP = "0119040";
        EVENT_SYSTEM_SERVPORTCONFLICT = "0119050";
        EVENT_SYSTEM_CCNETWORK_SECURITY = "0130090";
        EVENT_SYSTEM_CHG_SERV_NTP = "0130103";
        EVENT_SYSTEM_CHG_SERV_SYSLOG = "0130104";
        EVENT_SYSTEM_CHG_SERV_OOB = "0130105";
        EVENT_SYSTEM_MOD_DEVLOG_OPT = "0130131";
        EVENT_SYSTEM_MOD_SESSHIS_OPT = "0130132";
        EVENT_SYSTEM_SEND_EMAIL_TIMEOUT = "0120161";
        EVENT_SYSTEM_SEND_EMAIL_FAIL = "0120162";
        EVENT_SYSTEM_DOWN_VMRC_SUCC = "0130170";
        EVENT_SYSTEM_DOWN_VMRC_FAIL = "0120171";
        EVENT_AUTH_USRLOGIN = "0230000";
        EVENT_AUTH_USRLOGINFAIL = "0220001";
        EVENT_AUTH_USRLOGOUT = "0230002";
        EVENT_AUTH_SESSTIMEOUT = "0230003";
        EVENT_AUTH_LOSTCONN = "0230004";
        EVENT_AUTH_USRLOCK = "0210005";
        EVENT_AUTH_ENDSESS = "0230010";
        EVENT_USER_ADDUSR = "0330000";
        EVENT_USER_DELUSR = "0330001";
        EVENT_USER_MODUSRACCOUNT = "0330002";
        EVENT_USER_MODUSRAR = "0330003";
        EVENT_USER_CHGUSERTYPE = "0320004";
        EVENT_USER_ADDGRO = "0330020";
        EVENT_USER_DELGRO = "0330021";
        EVENT_USER_MODGRO = "0330022";
        EVENT_USER_MODGROAR = "0330023";
        EVENT_USER_ADDUSRTYPE = "0330040";
        EVENT_USER_DELUSRTYPE = "0330041";
        EVENT_USER_MODUSRTYPE = "0330042";
        EVENT_USER_MODIAUTHSERV = "0330060";
        EVENT_USER_ADDAUTHSERV = "0330070";
        EVENT_USER_DELAUTHSERV = "0330071";
        EVENT_USER_MODAUTHSERV = "0330072";
        EVENT_USER_ADDAUTHGRP = "0330090";
        EVENT_USER_DELAUTHGRO = "0330091";
        EVENT_USER_MODAUTHGRO = "0330092";
        EVENT_DEVMNG_ADDDEV = "0430000";
        EVENT_DEVMNG_DELDEV = "0430001";
        EVENT_DEVMNG_MODDEV = "0430020";
        EVENT_DEVMNG_MODDEVAR = "0430021";
        EVENT_DEVMNG_MODPORT = "0430040";
        EVENT_DEVMNG_MODPORTAR = "0430041";
        EVENT_DEVMNG_ADDGDEV = "0430060";
        EVENT_DEVMNG_DELGDEV = "0430061";
        EVENT_DEVMNG_MODGDEV = "0430062";
        EVENT_DEVMNG_MODGDEVAR = "0430063";
        EVENT_DEVMNG_ADDGRODEV = "0430090";
        EVENT_DEVMNG_DELGRODEV = "0430091";
        EVENT_DEVMNG_MODGRODEV = "0430092";
        EVENT_DEVMNG_ADDPORTGRODEV = "0430094";
        EVENT_DEVMNG_DELPORTGRODEV = "0430095";
        EVENT_DEVMNG_ADDTARGETDEV = "0430100";
        EVENT_DEVMNG_DELTARGETDEV = "0430101";
        EVENT_DEVMNG_MODTARGETDEV = "0430102";
        EVENT_DEVMNG_MOD_AGG_ACR = "0430103";
        EVENT_DEVMNG_ADDPORTTARGETDEV = "0430104";
        EVENT_DEVMNG_DELPORTTARGETDEV = "0430105";
        EVENT_DEVMNG_ADD_BLAD_CHASIS = "0430130";
        EVENT_DEVMNG_DEL_BLAD_CHASIS = "0430131";
        EVENT_DEVMNG_MOD_BLAD_CHASIS = "0430132";
        EVENT_DEVMNG_MOD_BLACH_ACC = "0430133";
        EVENT_DEVMNG_ADD_PORT_BLACH = "0430134";
        EVENT_DEVMNG_DEL_PORT_BLACH = "0430135";
        EVENT_DEVMNG_ADD_BLAD = "0430150";
        EVENT_DEVMNG_DEL_BLAD = "0430151";
        EVENT_DEVMNG_MOD_BLAD = "0430152";
        EVENT_DEVMNG_MOD_BLAD_ACC = "0430153";
        EVENT_DEVMNG_ADD_PORT_BLAD = "0430154";
        EVENT_DEVMNG_DEL_PORT_BLAD = "0430155";
        EVENT_DEVMNG_CHG_BLAD_SLOT = "0430156";
        EVENT_DEVMNG_ADD_VMWARE_SERV = "0430170";
        EVENT_DEVMNG_DEL_VMWARE_SERV = "0430171";
        EVENT_DEVMNG_MOD_VMWARE_SERV = "0430172";
        EVENT_DEVMNG_MOD_VMWARE_SERV_ACC = "0430173";
        EVENT_DEVMNG_ADD_PORT_VMSERV = "0430174";
        EVENT_DEVMNG_DEL_PORT_VMSERV = "0430175";
        EVENT_DEVMNG_MOD_VMWARE_VM = "0430192";
        EVENT_DEVMNG_MOD_VMWARE_VM_ACC = "0430193";
        EVENT_SYSTASK_ADDTASK_OLD = "0530000";
        EVENT_SYSTASK_DELTASK_OLD = "0530001";
        EVENT_SYSTASK_MODTASK_OLD = "0530002";
        // getFullMessage and putlog translate the first parameter of these three task events into
        // a task-type name.
        EVENT_SYSTASK_ADDTASK_NEW = "0530010";
        EVENT_SYSTASK_DELTASK_NEW = "0530011";
        EVENT_SYSTASK_MODTASK_NEW = "0530012";
        EVENT_SYSTASK_STARTTASK = "0530020";
        EVENT_SYSTASK_STARTTASKFAIL = "0520021";
        EVENT_SYSTASK_MISSEDTASK = "0520022";
        EVENT_SYSTASK_COMTASK = "0530030";
        EVENT_SYSTASK_COMTASKFAIL = "0520031";
        EVENT_SYSTASK_COMTASKPARTIAL = "0520032";
        EVENT_SYSTASK_UPGFWFAIL = "0520040";
        EVENT_SYSTASK_UPGFWSUCC = "0530041";
        EVENT_SYSTASK_BAKCFGFAIL = "0520050";
        EVENT_SYSTASK_POWCFAIL = "0520060";
        EVENT_SYSTASK_EXPLOGFAIL = "0520070";
        EVENT_SYSTASK_BAKDATAFAIL = "0510080";
        // putlog matches these two IDs to update the SYNCDB row after a replication run.
        EVENT_SYSTASK_REPLIDATAFAIL = "0510090";
        EVENT_SYSTASK_REPLIDATASUCC = "0530091";
        EVENT_DEVICE_MODDEVCFG = "0630000";
        EVENT_DEVICE_MODPORTCFG = "0630020";
        EVENT_DEVICE_POWERON = "0630040";
        EVENT_DEVICE_POWEROFF = "0630041";
        EVENT_DEVICE_TELNETCON = "0630060";
        EVENT_DEVICE_TELNETCONFAIL = "0630061";
        EVENT_DEVICE_SSHCON = "0630080";
        EVENT_DEVICE_SSHCONFAIL = "0630081";
        EVENT_DEVICE_KVMCON = "0630100";
        EVENT_DEVICE_KVMCONFAIL = "0630101";
        EVENT_DEVICE_RSTDEVCFGFAIL = "0630161";
        // These device-operation IDs equal the EVENT_DEVICE values above for the same actions; the
        // later ones extend the numbering.
        EVENT_DEVOPT_MOD_DEV_CONF = "0630000";
        EVENT_DEVOPT_MOD_PORT_CONF = "0630020";
        EVENT_DEVOPT_POWER_ON = "0630040";
        EVENT_DEVOPT_POWER_OFF = "0630041";
        EVENT_DEVOPT_TEL_CONN = "0630060";
        EVENT_DEVOPT_TEL_CONN_FAIL = "0630061";
        EVENT_DEVOPT_SSH_CONN = "0630080";
        EVENT_DEVOPT_SSH_CONN_FAIL = "0630081";
        EVENT_DEVOPT_KVM_CONN = "0630100";
        EVENT_DEVOPT_KVM_CONN_FAIL = "0630101";
        EVENT_DEVOPT_REST_CONF_FAIL = "0630161";
        EVENT_DEVOPT_NAME_SYNC_SUC = "0630171";
        EVENT_DEVOPT_NAME_SYNC_FAIL = "0630172";
        EVENT_DEVOPT_DIRC_WEB_CONN = "0630180";
        EVENT_DEVOPT_DIRC_WEB_FAIL = "0630181";
        EVENT_DEVOPT_MULT_PORT_CONN = "0630190";
        EVENT_DEVOPT_MULT_PORT_FAIL = "0630191";
        EVENT_DEVOPT_GENE_SSH_CONN = "0630200";
        EVENT_DEVOPT_GENE_TEL_CONN = "0630201";
        EVENT_DEVOPT_GENE_WEB_CONN = "0630202";
        EVENT_DEVOPT_VMWARE_VM_CONN = "0630210";
        // putlog sends these three device-trap events to syslog with the facility and severity
        // stored by puttraplog, instead of with the log ID.
        EVENT_DEVTRAP_INFORMATION = "0730000";
        EVENT_DEVTRAP_WARNING = "0720001";
        EVENT_DEVTRAP_CRITICAL = "0710002";
    }
}
