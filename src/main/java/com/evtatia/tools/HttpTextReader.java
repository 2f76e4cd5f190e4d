/*
 * Downloads a URL's body into the byte array readed_text and reports progress and the outcome
 * through the CALLBACK interface. startRead joins folder and file into one URL and passes it to
 * runNow from UnderTask. runOnBackground, whose String, Integer, String parameters match that
 * call, first asks the server for the size through getFileSize, then downloads that many bytes in
 * a second request. The act field carries the state across the hooks: onPreRun sets
 * DOWNLOAD_START, runOnBackground sets the final state, onCancelled sets DOWNLOAD_CANCEL, and
 * onPostRun hands act to onFinish. RESULT_CODE and RESULT_STR belong to each instance here, unlike
 * FileUtil's static pair.
 */
package com.evtatia.tools;

import android.app.Activity;

import com.evtatia.ETC.UnderTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpTextReader extends UnderTask<String,Integer,String,Void>
{
    public  Activity activity = null;
    public enum ST
    {
        NONE,
        UNKNOWN,
        GET_SIZE,
        GET_DATA,
        DOWNLOAD_START,
        DOWNLOADING,
        DOWNLOAD_FINISH,
        DOWNLOAD_FAIL,
        DOWNLOAD_CANCEL,
        WRITE_FAIL_TO_DISK,
        NOT_ENOUGH_DISK,
        CANNOT_CONNECT_TO_SERVER,
        NEED_PERMISSION
    }
    /**
     * Messages indexed by the RESULT_ codes 0 to 7, so each entry must stay at its constant's
     * index.
     */
    public static String[] result_str_arr =
    {
        "Success",
        "Fail",
        "Can't find..",                 // 파일이 없다.
        "Unknown fail..",               // 알수없는 이유로 .
        "Currently Network fail..",     /// 다운받는중에 파일이 손실되었다.
        "Write fail to local disk..",   // 로컬 디스크에 기록하는게 실패했다.
        "Fail connect to server..",      // 데이터 요청하는게 실패했다. 서버가 ,..
        "Not enough disk space..",
    };
    public  static final int RESULT_SUCCESS   = 0 ;  ///.보통 성공
    public  static final int RESULT_FAIL      = 1 ;
    public  static final int RESULT_NOT_FINDED     = 2 ;
    public  static final int RESULT_UNKNOWN      = 3 ;
    public static final int RESULT_NETWORK_FAIL_IMMEDIATE = 4;  // 받는 도중에 연결이 끊김
    public static final int RESULT_WRITE_LOCALDISK = 5;  // 파일 다운로드 받은걸 읽어서 쓰는데 실패함.
    public static final int RESULT_CONNECT_FIAL_TO_SERVER = 6;  // 접속 했는데 응답이 없음. 잘못된 포트거나 아니면 연결이 되긴했어도 바로 끊겨버린 상태
    public static final int RESULT_DISK_NOT_ENOUGH = 7;  // 연결이 됐는데, 디스크용량보다 파일이 커서 다운로드 못한 경우
    public static final int RESULT_NONE      = -1 ;
    // find/notfind종류의 결과값은 이 객체에선 필요없음...
    public int    RESULT_CODE = RESULT_NONE;
    public String RESULT_STR  = "";
    /**
     * Codes outside 0 to 7, such as RESULT_NONE, give an empty RESULT_STR.
     */
    public  void  setResult( int rstCode )
    {
        RESULT_CODE = rstCode;

        if( rstCode>=0 && rstCode<result_str_arr.length)
            RESULT_STR = result_str_arr[rstCode];
        else
            RESULT_STR = "";
    }

    public  void  setResult( int rstCode, String substr)
    {
        RESULT_CODE = rstCode;
        RESULT_STR = substr;
    }
    private String DOWN_URL  = "";
    private String FILE_NAME = "";
    /**
     * Starts as NONE, becomes DOWNLOAD_START before work begins, and holds the outcome that
     * onPostRun passes on.
     */
    private ST act = ST.NONE;

    public String SRC_URL = "";
    public String SRC_FILE = "";
    /**
     * The size getFileSize reported for the last run; it is negative when that request failed.
     */
    public  int src_file_size = 0;
    public  int progress_percentage = 0;
    public  int current_offet = 0;

    /**
     * Holds the full body only when act is DOWNLOAD_FINISH; otherwise it may be null, or partly
     * filled with zeros after the bytes received.
     */
    public  byte[] readed_text = null;

    public  interface CALLBACK
    {
        void onPreExecute();
        void onFinish(ST finishAct);
        void changeProgress( int progress_percent, int current_offset, int d_sz );
        void onCancel();
    }
    /**
     * May stay null; every call site checks it first.
     */
    public  CALLBACK callback = null;

        // 서버에 요청해서 파일 크기를 알아온다. 실패하면 음수를 리턴한다.
        private int getFileSize(String fileUrl)
        {
            try
            {
                HttpURLConnection con = (HttpURLConnection) new URL(fileUrl).openConnection();

                if( con == null )
                {
                    log.Warnning("[ERROR] HttpTextReader> = URL connection fail,.. =");
                    return -1;
                }

                // A range from byte 0 to the end asks for the whole body, the same header the
                // download sends.
                con.setRequestProperty("Range", "bytes="+(0)+"-");

                con.connect();

                // getContentLength gives -1 when the server sends no length, and the caller treats
                // that as a failure like the error codes below.
                int file_size = con.getContentLength();

                con.disconnect();

                log.Cat("[SUCCESS] HttpTextReader> request file size [" + file_size);

                return file_size;
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
                setResult(RESULT_FAIL, e.toString());
                log.Warnning("[ERROR] HttpTextReader> request file  failed... 0000");
                return -1;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                setResult(RESULT_FAIL, e.toString());
                log.Warnning("[ERROR] HttpTextReader> check wi-fi or internet on???");
                // Returns -1 for a malformed URL and -2 for a network error, and the log in
                // runOnBackground prints which one it got.
                return -2;
            }
        }

        public boolean startRead( String srcFolder, String srcFile )
        {
            SRC_URL = srcFolder;
            SRC_FILE = srcFile;

            // The 0 and the null fill the Integer and String arguments, which runOnBackground does
            // not read; startRead returns true whatever the outcome, and the result arrives
            // through callback.
            runNow(SRC_URL+"/"+SRC_FILE,0,null);

            log.Cat("sadfsdfsd==================================================================>>>>>");

            return true;
        }

        @Override
        protected  void onCancelled()
        {
            log.Warnning("HttpTextReader: Cancelled!");

            act = ST.DOWNLOAD_CANCEL;

            if( callback != null ) callback.onCancel();
        }
        @Override
        protected void onPostRun(Void aVoid) {
            if( callback != null ) callback.onFinish(act);
        }

        @Override
        protected void onPreRun()
        {
            act = ST.DOWNLOAD_START;
            if( callback != null ) callback.onPreExecute();
        }

        @Override
        protected Void runOnBackground( String downUrl, Integer arg_quickUpgrade, String arg3)
        {
            int d_sz = 0;
            progress_percentage = 0;

            d_sz = getFileSize(downUrl);

            src_file_size = d_sz;

            // A size of zero also counts as failure, and the message set here replaces any
            // exception text getFileSize stored.
            if (d_sz <= 0)
            {
                String fail_msg = "[ERROR] HttpTextReader> Failed to get file size! "+d_sz;
                log.Warnning(fail_msg);
                act = ST.DOWNLOAD_FAIL;
                setResult(RESULT_FAIL,fail_msg);

                return null; //작업종료
            }

            URL u;

        try
        {
            u = new URL(downUrl);

            HttpURLConnection con = (HttpURLConnection) u.openConnection();

            if( con == null )
            {
                log.Warnning("[ERROR] HttpTextReader> = URL connection fail,.. =");
                act = ST.CANNOT_CONNECT_TO_SERVER;
                setResult(RESULT_CONNECT_FIAL_TO_SERVER );
                return null; //작업종료
            }

            con.setRequestProperty("Range", "bytes="+(0)+"-");
            con.connect();

            long total_read_len = 0;

            InputStream in = con.getInputStream();

            // The buffer is sized to the reported length, and bytes past d_sz are not stored.
            readed_text = new byte[d_sz];

            byte buffer[] = new byte[2048];

            for (; ; ) {
                int read_sz = in.read(buffer);
                if (read_sz <= 0) {
                    break;
                }

                // Copies only while the index is inside readed_text, so a server sending more than
                // d_sz bytes cannot write past its end.
                for ( int i = 0 ; i < read_sz ; i ++)
					if( (total_read_len+i) < readed_text.length )
						readed_text[(int)total_read_len+i] = buffer[i];

                total_read_len += read_sz;

                // Gives the percent of d_sz: with d_sz 5000, reads of 2048 bytes give 40, then 81,
                // then 100 after the last 904 bytes.
                progress_percentage = (int) (((double)total_read_len / (double)d_sz) * 100.0);
			    current_offet = (int) total_read_len;
                if( callback != null ) callback.changeProgress( progress_percentage, current_offet, d_sz );

                // Stops as soon as d_sz bytes have arrived, without waiting for end of stream.
                if (total_read_len >= d_sz) {
                    break;
                }
            }

            // If the stream ended early, this is reported as a lost connection and readed_text is
            // left partly filled.
            if (total_read_len < d_sz)  // 다 받았는지 확인.
            {
                log.Warnning("HttpTextReader> continue ["+total_read_len+"/"+d_sz+"]");
                setResult(RESULT_NETWORK_FAIL_IMMEDIATE);
                act = ST.CANNOT_CONNECT_TO_SERVER;

                in.close();
                con.disconnect();

                return null; //작업종료
            }

            act = ST.DOWNLOAD_FINISH;
            setResult(RESULT_SUCCESS);

            in.close();
            con.disconnect();

            log.Cat("HttpTextReader> end of background doing------------------------");
        }
        catch (MalformedURLException e1)
        {
            act = ST.CANNOT_CONNECT_TO_SERVER;

            e1.printStackTrace();
            setResult(RESULT_CONNECT_FIAL_TO_SERVER, "M:"+e1.toString());
            log.Warnning("HttpTextReader> MalformedURLException : "+e1.toString());
        }
        catch (IOException e2)
        {
            // Other I/O errors leave act as UNKNOWN, with RESULT_FAIL and the exception text in
            // RESULT_STR.
            act = ST.UNKNOWN;

            e2.printStackTrace();
            setResult(RESULT_FAIL, "E:"+e2.toString());
            log.Warnning("HttpTextReader> IOException : "+e2.toString());

        }

        // Always returns null; the outcome lives in act, RESULT_CODE and readed_text.
        return null;	 //작업결과
    }
}
