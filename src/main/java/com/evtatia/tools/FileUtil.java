/*
 * Static helpers for Android file work: copying single files, assets and whole trees, deleting and
 * moving trees, existence checks, listing children, reading and writing text, and saving or
 * loading 2D int arrays as raw big-endian ints. Most helpers report only through their return
 * value, while copyFile and copyFileFromAsset also set the shared static RESULT_CODE and
 * RESULT_STR through setResult on some of their exits, so those fields may still hold an earlier
 * call's outcome. copyDir walks the source tree and calls copyFile for each file, and deleteFiles
 * walks through deleteRecursive; each keeps its own static counter, which the public entry point
 * resets first and returns. createFile with an int[][] and getInts2DFromFile use the same
 * row-by-row layout, so data saved by one reads back through the other when ww and hh match.
 */
package com.evtatia.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * Messages indexed by the RESULT_ codes 0 to 3, so the order here must follow those constants.
     */
    public static String[] result_str_arr = 
    {
        "Success",
        "Fail",
        "Can't find..",
        "Can't make.."
    };
    public  static final int RESULT_SUCCESS   = 0 ;
    public  static final int RESULT_FAIL      = 1 ;
    public  static final int RESULT_NOT_FINDED     = 2 ;
    public  static final int RESULT_NOT_MAKED   = 3 ;
    public  static final int RESULT_NONE      = -1 ;

    /**
     * Static, so one value is shared by every caller, and each setResult call replaces the
     * previous outcome.
     */
    public  static int RESULT_CODE = RESULT_NONE;
    public  static String RESULT_STR = "";
    public  static void setResult( int rstCode )
    {
        FileUtil.RESULT_CODE = rstCode;

        // The bounds check keeps RESULT_NONE (-1) and unknown codes from indexing the array:
        // setResult(2) gives "Can't find..", while setResult(-1) gives "".
        if( rstCode>=0 && rstCode<result_str_arr.length)
            FileUtil.RESULT_STR = result_str_arr[rstCode];
        else
            FileUtil.RESULT_STR = "";
    }
    /**
     * Stores the caller's text instead of the table message, as the exception handlers do with " :
     * " plus the exception text.
     */
    public  static  void setResult( int rstCode, String substr)
    {
        FileUtil.RESULT_CODE = rstCode;
        FileUtil.RESULT_STR = substr;
    }

    // 대상 디렉터리에 파일을 복사한다. 다 읽으면 바로 true 를 리턴한다.
    public static boolean copyFile( String srcFilePath, String trgDir, String toFileName)
    {
        // Each of the three path parts must be non-null and non-empty; otherwise the copy fails at
        // once without touching RESULT_CODE.
        if( srcFilePath == null || srcFilePath.length()<=0 ) return false;
        if( trgDir == null || trgDir.length()<=0 ) return false;
        if( toFileName == null || toFileName.length()<=0 ) return false;

        // Set by every failure path in the block; the break that follows skips the rest of the
        // do-while(false), and the tail then returns false.
        boolean errorFlag = false;

        // 만일 이전에 만든(오류?) 파일이 있으면 지우고 다시만든다.
        do
        {
            try
            {
                File fp = new File(srcFilePath);

                // A missing source fails without calling setResult.
                if( fp.exists() == false )
                {
                    errorFlag = true;
                    break;
                }

                File td =  new File(trgDir);
                if( td.exists() == false )
                {
                    // The mkdirs result is not checked; if the directory still cannot be made, the
                    // FileOutputStream below throws and the catch records RESULT_FAIL.
                    td.mkdirs();
                }

                String trgFilePath = trgDir + "/" + toFileName ;

                fp = new File(trgFilePath);


                if( fp.exists() == true )
                {
                    fp.delete(); // 1. 기존에 있는 대상 파일은 지워야함.
                    if( fp.exists() == true )  // 2. 지워도 존재한다면 에러, 억세스 권한이 없다던지 파일이 열려있다던지
                    {
                        errorFlag = true;
                        break;
                    }
                }

                // The streams open only after any old target is gone, and the output is written
                // directly under its final name.
                BufferedInputStream in = new BufferedInputStream( new FileInputStream(srcFilePath) );
                FileOutputStream out = new FileOutputStream(trgFilePath);

                // available() is used only as an upper bound on passes; each pass reads up to 512
                // bytes, so a 1000-byte file reads 512, then 488, then gets -1 on the third pass
                // and returns.
                int buff_sz = in.available();

                byte buff[] = new byte[512];

                // One pass more than the byte count, so even a 0- or 1-byte file reaches end of stream.
                for( int q = 0 ; q <= buff_sz ; q ++ )
                {
                    int r_sz  = in.read(buff, 0, buff.length);

                    if( r_sz <= 0 )
                    {
                        in.close();
                        out.close();
                        // The normal exit returns true without calling setResult, so RESULT_CODE
                        // keeps whatever an earlier call left.
                        return true; // 다 읽었으면 복사 완료.
                    }

                    out.write(buff,0,r_sz);
                }

                in.close();
                out.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                errorFlag = true;
                setResult(FileUtil.RESULT_FAIL, " : "+e.toString());
            }

        }while(false);

        if( errorFlag == false )
        {
            // 읽기 루프가 끝까지 돌았으면 .tmp 파일의 이름을 바꿔본다.
            File tfp = new File(trgDir + "/" + toFileName + ".tmp");
            File nfp = new File(trgDir + "/" + toFileName);

            if( tfp.renameTo(nfp) == true )
            {
                setResult(FileUtil.RESULT_SUCCESS);
                return true; // 이름 바꾸기 성공!
            }
            else
            {
                setResult(FileUtil.RESULT_FAIL);

            }
        }
        return false;
    }

    /**
     * Must be set before copyFileFromAsset, which reaches the app's assets through it; it is the
     * only instance state in the class.
     */
    public Activity activity = null;

    public boolean copyFileFromAsset(String srcFile, String trgDir, String toFileName)
    {
        // Without an activity there is no AssetManager, so the call fails with RESULT_FAIL.
        if( activity == null ) {
            log.Warnning("[NEED] Set activity!");
            setResult(FileUtil.RESULT_FAIL);
            return false;
        }

        File fp = new File( trgDir );
        // Creates the target directory up front; an existing directory is left as it is.
        fp.mkdirs();
        boolean errorFlag = false;
        AssetManager mgr = activity.getAssets();

        // .tmp 파일에 복사가 끝나면 원래 이름으로 변경한다.
        do {
            try {
                // srcFile is a path relative to the assets root, as AssetManager.open expects.
                InputStream in = mgr.open(srcFile);

                // available() sets the number of one-byte reads, so an asset that reports 300
                // bytes is copied with 300 reads.
                int buff_sz = in.available();

                String trgFilePath = trgDir + "/" + toFileName + ".tmp";
                fp = new File(trgFilePath);

                FileOutputStream out = new FileOutputStream(fp); // tmp로 사용하되, 완료되면 이름 바꾼다.

                byte buff[] = new byte[256];

                for (int q = 0; q < buff_sz; q++) {
                    // Reads one byte at a time into the first slot of the 256-byte buffer, so only
                    // buff[0] is used.
                    int r_sz = in.read(buff, 0, 1);
                    // A zero-length read counts as failure: both streams are closed, the break
                    // leaves the for loop, and the check below then leaves the do block.
                    if (r_sz == 0) {
                        setResult(FileUtil.RESULT_FAIL);
                        errorFlag = true;

                        in.close();
                        out.close();

                        break;
                    }
                    out.write(buff, 0, r_sz);
                }
                if (errorFlag == true) break;

                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                errorFlag = true;
                setResult(FileUtil.RESULT_FAIL, " : "+e.toString());
            }
        }while( false );

        if( errorFlag == false )
        {
            // 복사가 끝나면 이름 바꾼다.
            File tfp = new File(trgDir + "/" + toFileName + ".tmp");
            File nfp = new File(trgDir + "/" + toFileName);

            // The copy appears under toFileName only after this rename; until then only the .tmp
            // file exists.
            if( tfp.renameTo(nfp) == true )
            {
                setResult(FileUtil.RESULT_SUCCESS);
                return true; // 이름 바꾸기 성공!
            }
            else
            {
                setResult(FileUtil.RESULT_FAIL);
            }
        }

        return false;
    }

    public static void refreshGallery(Context con, File file)
    {
        // !!! URL 설정하고 파일접근하는거 이거 프로바더로 대신해줘야함 SendBroadcast 쓰면 안됨
        int currentapiVersion = Build.VERSION.SDK_INT;
        if(currentapiVersion >= 29){
            // do nothing.
        } else{
            Uri contentUri = Uri.fromFile(file);
            Intent sendintent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            sendintent
                    .setData(contentUri);

            con.sendBroadcast(sendintent);
        }
    }


    /**
     * Returns the bytes free to the app on the file system that holds dir.
     */
    public static long availableDiskSpace(String dir)
    {
        StatFs fs = new StatFs( dir );
        return fs.getAvailableBytes();
    }

    /**
     * Shared by deleteRecursive and deleteFiles: deleteFiles zeroes it, deleteRecursive adds one
     * per entry, and deleteFiles returns the total.
     */
    static private int _count_deleted_files = 0;

    /**
     * Deletes in post-order: children go first, so each directory is empty by the time its own
     * delete runs, because File.delete removes only empty directories.
     */
    static void deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory()) // 폴더라면 그 하위의 모든 파일에 재귀함수.
        {
            // listFiles returns null when the directory cannot be read; the check skips the
            // children in that case.
            File[] ar = fileOrDirectory.listFiles();
            if(ar!=null) {
                for (File child : ar) {
                    deleteRecursive(child);
                }
            }
        }

        // 리프노드 or 빈폴더 -> 지운다.
        fileOrDirectory.delete();

        // Counts each attempt whether or not delete succeeded, so the total is the number of
        // entries visited.
        _count_deleted_files ++;
    }
    
    /**
     * Everything under the root is deleted and counted, so a directory holding two files gives 2,
     * and 3 when deleteRoot also deletes the root.
     */
    public static int deleteFiles( String dirpath, boolean deleteRoot )
    {
        _count_deleted_files = 0;

        File f = new File(dirpath);
        // A missing path returns 0 without walking anything.
        if(f.exists() == false) return 0;


        File[] ar = f.listFiles();
        if(ar!=null) {
            for (File child : ar) {
                deleteRecursive(child);
            }
        }

        if( deleteRoot ) {
            _count_deleted_files ++;
            f.delete();
        }

        return _count_deleted_files;
    }

    /**
     * Only an existing directory passes; a regular file at the path gives false because
     * isDirectory is checked first.
     */
    public static boolean checkDirExist( String dirPath )
    {
        if(!( dirPath != null && dirPath.length()>0)) return false;

        File fp = new File(dirPath);
        if( fp.isDirectory() == false ) return false;
        return (fp.exists() == true);
    }

    /**
     * True for files and directories alike.
     */
    public static boolean checkFileExist(String file_path)
    {
        if(!( file_path != null && file_path.length()>0)) return false;

        File fp = new File(file_path);
        return (fp.exists() == true);
    }

    /**
     * Joins dir and name with "/", so ("/data/x", "a.txt") checks /data/x/a.txt.
     */
    public static boolean checkFileExist(String dir, String file_name) {
        if (!(dir != null && dir.length() > 0)) return false;
        if ( !(file_name != null && file_name.length() > 0)) return false;

        File fp = new File(dir+"/"+file_name);
        return (fp.exists() == true);
    }

    /**
     * to_name is taken as a full path, not as a name inside the source's directory.
     */
    public static boolean renameFile(String path_name, String to_name) {
        File fp = new File(path_name);
        if(fp.exists()!=true) return false;

        if( fp.renameTo(new File(to_name)) == true )
        {
            return true;
        }
        return false;
    }

    /**
     * Returns false when the file is missing or cannot be deleted; a directory is removed only if
     * it is empty.
     */
    public static boolean deleteFile(String file_name) {
        File fp = new File(file_name);
        return fp.delete();
    }
    /**
     * Shared counter, reset by copyDir and raised by copyDirSubFunc for each file that copyFile
     * reports as copied.
     */
    private static  int    _count_copied_files = 0;
    /**
     * Mirrors src_dir under trg_parent_dir: each subdirectory recurses with its mirrored path as
     * the new parent, and each file goes through copyFile into the current target directory.
     * Target directories are created only inside copyFile, so a source directory with no files
     * leaves no directory behind.
     */
    private static  void   copyDirSubFunc(String src_dir, String trg_parent_dir, boolean overwriteMode )
    {
        File fp = new File(src_dir);
        if( fp.exists() == false )
            return;

        File ar[] = fp.listFiles();
        if(ar!=null && ar.length > 0 )
        {
             for( int i = 0 ; i < ar.length ; i ++ )
             {
                 if( ar[i] != null)
                 {
                     String trg_path = trg_parent_dir + "/" + ar[i].getName();
                     if( ar[i].isDirectory() )
                     {
                         copyDirSubFunc( ar[i].getPath(), trg_path, overwriteMode);
                     }
                     else
                     {
                         // Without overwriteMode, an existing target file is left alone and not
                         // counted; if a.txt is already in the target, only the other files are
                         // copied.
                         if( overwriteMode || (checkFileExist( trg_path )==false) )
                         {
                             if( copyFile( ar[i].getPath(), trg_parent_dir, ar[i].getName())==true )
                                 _count_copied_files ++;
                         }
                     }
                 }
             }
        }
    }

    /**
     * Returns how many files this call copied, not counting directories or skipped files.
     */
    public static int copyDir( String src_dir, String trg_parent_dir, boolean overwriteMode)
    {
        _count_copied_files = 0;

        copyDirSubFunc( src_dir, trg_parent_dir, overwriteMode );

        return _count_copied_files;
    }

    /**
     * True only when every entry moved and the source tree is gone.
     */
    public static boolean moveDir(String fromDir, String toDir){
        
        return moveByRename(new File(fromDir), new File(toDir));
    }

    /**
     * Moves a tree entry by entry: files are renamed into target after their parent directories
     * are made, and each source directory is deleted once its children have left. The first
     * failure returns false at once, so a partial move leaves some entries at the source and some
     * at the target.
     */
    public static boolean moveByRename(File source, File target) {
        if (source.isDirectory()) {
            File[] files = source.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!moveByRename(file, new File(target, file.getName()))) {
                        return false;
                    }
                }
            }
            // Succeeds only if every child moved out, since delete removes only empty directories.
            return source.delete();
        } else {
            File targetParent = target.getParentFile();
            if (!(targetParent.exists() || targetParent.mkdirs())) {
                return false;
            }
            return source.renameTo(target);
        }
    }

    /*
        파일경로를 넣으면 파일의 내용을 한줄로 다 읽어서 스트링에 담아 리턴한다.
     */
    static public String getStringFromFile(String file_path)
    {
        log.Cat("getStringFromFile : "+file_path);

        if( file_path == null || file_path.length()<=0) return null;

        try
        {
            StringBuilder sb=new StringBuilder();
            // readLine drops line endings and the lines are appended with nothing between them, so
            // a file holding "ab\ncd" comes back as "abcd".
            BufferedReader br=new BufferedReader(new FileReader(file_path));
            String line;

            while((line=br.readLine()) != null) sb.append(line);

            br.close();

            return sb.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // null means a null or empty path or a read error; an empty file gives "".
        return null;
    }


    /*
    파일을 만든다. fileName은 확장자까지 포함해야한다., text는 그대로 파일에 쓴다.
     */
    public  static boolean createFile(String dirName, String fileName, String text)
    {
        log.Cat("create file : "+dirName+"/"+fileName);

        if(!(dirName != null && dirName.length() > 0)) return false;
        if(!(fileName !=null && fileName.length()>0)) return false;

        File dir = new File(dirName);
        // Missing directories are made first; the mkdirs result is not checked, so a failure shows
        // up as the IOException below.
        if( !dir.exists() ) dir.mkdirs();

        File file = new File(dirName+"/"+fileName);

        try
        {
            // FileWriter replaces any existing content and encodes text with the platform default
            // charset.
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write( text );
            bw.close();
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }


    // 2차원 int 배열로 bytebuffer를 만든다.
    public static ByteBuffer createByteBuffer(int[][] data2d) {

        // The size comes from the first row, so data2d needs at least one row and every row must
        // hold data2d[0].length ints; a 2x3 array gives 4*2*3 = 24 bytes.
        ByteBuffer bb = ByteBuffer.allocate(4 /*int*/ * data2d.length * data2d[0].length);
        // The IntBuffer is a view sharing bb's bytes, so putting ints through it fills bb while
        // bb's own position stays at 0, ready for a full write; the byte order is ByteBuffer's
        // default, big-endian.
        IntBuffer  ib = bb.asIntBuffer();
        // Rows go in one after another, row 0 first.
        for( int i = 0 ; i < data2d.length ; i++ ) ib.put(data2d[i]);

        return bb;
    }

    // 2d int array를 파일로 저장하거나 불러들이는 용도

    public static int[][] getInts2DFromFile( String dirName, int ww, int hh )
    {
        log.Cat("getInts2DFromFile : "+dirName);

        if(!(dirName != null && dirName.length() > 0)) return null;

        try
        {
            // dirName is opened as a file, and the whole file is read into one buffer of its
            // length.
            FileInputStream fi = new FileInputStream( dirName );
            FileChannel fc = fi.getChannel();
            ByteBuffer bb = ByteBuffer.allocate((int)(fc.size()));

            fc.read(bb);
            bb.rewind();
            // The file is taken as ww rows of hh ints, and readW is the row count its size
            // implies: 96 bytes with hh=4 gives 24 ints and readW 6, so ww must be 6. Integer
            // division drops leftovers, so 26 ints with hh=4 still give readW 6. hh must not be
            // zero.
            int readed_int_len = (bb.capacity() / 4);
            int readW = (readed_int_len / hh );


            // A size that does not give exactly ww rows returns null after logging both sizes.
            if( readW != ww )
            {
                log.Error("getInts2DFromFile : 읽어들이고 싶은 크기 w <"+ww+"> h <"+hh+">");
                log.Error("getInts2DFromFile : 실제로 읽어들인 용량 int <"+readed_int_len+"> read_w <"+readW);

                fc.close();
                fi.close();
                return null;
            }

            // The shape [ww][hh] matches the rows that createByteBuffer writes.
            int[][] data2d = new int[ww][hh];
            IntBuffer  ib = bb.asIntBuffer();
            // Each get fills one row of hh ints, in file order.
            for( int i = 0 ; i < readW ; i++ ) ib.get(data2d[i]);

            fc.close();
            fi.close();

            return data2d;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes intArr2 as raw big-endian ints, row by row, replacing any existing file; the bytes
     * carry no size header, so the reader must know ww and hh.
     */
    public static boolean createFile( String dirName, String fileName, int[][] intArr2)
    {
        File dir = new File(dirName);

        if( !dir.exists() ) dir.mkdirs();

        try
        {
            FileOutputStream fo  = new FileOutputStream( (dirName+"/"+fileName) );
            FileChannel      fc  = fo.getChannel();
            fc.write(createByteBuffer(intArr2));
            fc.close();
            fo.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }


        return true;
    }

    /**
     * Writes an empty .nomedia file into dirName, which tells the Android media scanner to skip
     * that directory; an existing one is truncated to zero bytes.
     */
    public static boolean createNoMediaFile( String dirName )
    {
        File dir = new File(dirName);
        if( !dir.exists() ) dir.mkdirs();

        File nomedia = new File( dirName+"/.nomedia" );
        try
        {
            FileOutputStream fout = new FileOutputStream( nomedia );
            fout.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }

        log.Cat("createNoMediaFile   success");

        return true;
    }

    /**
     * Returns true in every case, whether or not the directory exists afterwards.
     */
    public static boolean createDirectory(String dirName)
    {
        File dir = new File(dirName);

        if( !dir.exists() ) dir.mkdirs();

        return true;
    }

    /*
        searchDirName 과 이름이 같은 항목을 rootPath 아래에서 찾는다.
        재귀함수이다.
        결과값은 찾은 항목의 부모 패쓰이고, 찾지 못하면 null 이다.
     */
    public static String searchDirectoryByName( String rootPath, String searchDirName ) {
        if(!(searchDirName != null && searchDirName.length() > 0)) {
            return null;
        }

        String result = null;

        File fp = new File( rootPath );
        if( fp.exists() == false ) return null;
        if( fp.isDirectory() == false ) return null;

        // The search is depth-first: each entry's name is compared before the search descends into
        // it, and the first match in list order ends the search. The match can be a file or a
        // directory; file entries return null from the recursive call at the isDirectory check.
        // With /a/b/c, searching "c" from /a returns /a/b.
        String dirAr[] = fp.list();
        if(dirAr==null || dirAr.length <=0) return null;

        for( int i = 0 ; i < dirAr.length ; i ++ )
        {
            if( dirAr[i] == null || dirAr[i].length() <=0 ) continue;
            
            // 찾았다!
            if( dirAr[i].equals(searchDirName) ) {
                result = rootPath; // <- 부모디렉토리를 적는다.
                break;
            }

            // 하위 dir 전수조사를 하기위한 재귀함수.
            String childResult = searchDirectoryByName( rootPath + "/" + dirAr[i], searchDirName );

            if( childResult != null && childResult.length()>0 ) {
                result = childResult;
                break;
            }
        }

        return result;
    }


    /*
        디렉터리 패스를 넣으면 거기에 속한 하위 디렉터리 이름 리스트를 리턴한다.
     */

    public static String[] getChildDirectory(String dirPath)
    {
        if(!(dirPath != null && dirPath.length() > 0)) return null;

        File fp = new File( dirPath );
        if( fp.exists() == false ) return null;
        if( fp.isDirectory() == false ) return null;

        String dirAr[] = fp.list();
        // Empty and unreadable directories give null, not an empty array.
        if(dirAr==null || dirAr.length <=0) return null;

        List<String> SL = new ArrayList<String>();

        for( int i = 0 ; i < dirAr.length ; i ++ )
        {
            if( dirAr[i] == null || dirAr[i].length() <=0 ) continue;

            File child_fp = new File(dirPath+"/"+dirAr[i]);
            if( child_fp.isDirectory() ) SL.add(dirAr[i]);
        }

        // Also null when entries exist but none of them is a directory.
        if(SL.size()<=0) return null;

        String rstAr[] = new String[SL.size()];

        for( int i = 0 ; i < SL.size() ; i ++ )
            rstAr[i] = SL.get(i);

        return rstAr;
    }

    /*
       디렉터리 패쓰를 넣으면 하위 파일 이름 리스트를 리턴한다.
    */
    public static String[] getChildFiles(String dirPath)
    {
        if(!(dirPath != null && dirPath.length() > 0)) return null;

        File fp = new File( dirPath );
        if( fp.exists() == false ) return null;
        if( fp.isDirectory() == false ) return null;

        String dirAr[] = fp.list();
        if(dirAr==null || dirAr.length <=0) return null;

        List<String> SL = new ArrayList<String>();

        for( int i = 0 ; i < dirAr.length ; i ++ )
        {
            if( dirAr[i] == null || dirAr[i].length() <=0 ) continue;

            File child_fp = new File(dirPath+"/"+dirAr[i]);
            // Anything that is not a directory is counted as a file.
            if( child_fp.isDirectory() == false ) SL.add(dirAr[i]);
        }

        if(SL.size()<=0) return null;

        String rstAr[] = new String[SL.size()];

        for( int i = 0 ; i < SL.size() ; i ++ )
            rstAr[i] = SL.get(i);

        return rstAr;
    }
}
