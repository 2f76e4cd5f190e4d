/*
 * Exercises FileUtil's static helpers against real files under a per-test temporary folder, under
 * Robolectric so that Android classes such as Activity and StatFs are available. Each test builds
 * a small tree with createFile, runs copy, move, delete, read or lookup calls on it, and checks
 * both the returned values and what is left on disk.
 */
package com.evtatia.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /**
     * TemporaryFolder makes a fresh root before each test and removes it afterwards, so the tests
     * never see each other's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Names may hold slashes, such as "src/sub"; they resolve under the temporary root.
     */
    private String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    /**
     * Sorts the array in place, because File.list gives no fixed order.
     */
    private String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    @Test
    public void copiesAFileAFolderAndAnAsset() {
        // The missing "src/sub" folders are created by createFile itself, since nothing makes them
        // beforehand.
        FileUtil.createFile(path("src/sub"), "b.txt", "bread and butter");
        FileUtil.createFile(path("src"), "a.txt", "apples");

        assertTrue(FileUtil.copyFile(path("src/a.txt"), path("one"), "copy.txt"));
        assertEquals("apples", FileUtil.getStringFromFile(path("one/copy.txt")));
        assertFalse(FileUtil.copyFile(path("src/none.txt"), path("one"), "copy.txt"));

        // The return value counts copied files: a.txt and sub/b.txt give 2. A second copy without
        // overwrite finds both targets present and copies 0; with overwrite it copies both again.
        assertEquals(2, FileUtil.copyDir(path("src"), path("all"), false));
        assertEquals("bread and butter", FileUtil.getStringFromFile(path("all/sub/b.txt")));
        assertEquals(0, FileUtil.copyDir(path("src"), path("all"), false));
        assertEquals(2, FileUtil.copyDir(path("src"), path("all"), true));

        FileUtil util = new FileUtil();
        // Copying an asset fails while no activity is set, then succeeds once a built activity is
        // assigned to the instance.
        assertFalse(util.copyFileFromAsset("sample_list.txt", path("assets"), "list.txt"));
        util.activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(util.copyFileFromAsset("sample_list.txt", path("assets"), "list.txt"));
        // Reading drops line breaks, as the note test shows, so the asset's lines come back
        // joined.
        assertEquals("MilkBreadEggs", FileUtil.getStringFromFile(path("assets/list.txt")));
        // RESULT_CODE is static and reflects the most recent FileUtil call.
        assertEquals(FileUtil.RESULT_SUCCESS, FileUtil.RESULT_CODE);
    }

    @Test
    public void movesRenamesAndDeletes() {
        FileUtil.createFile(path("from/inner"), "x.txt", "x");
        FileUtil.createFile(path("from"), "y.txt", "y");

        assertTrue(FileUtil.moveDir(path("from"), path("to")));
        assertFalse(FileUtil.checkDirExist(path("from")));
        assertEquals("x", FileUtil.getStringFromFile(path("to/inner/x.txt")));

        assertTrue(FileUtil.renameFile(path("to/y.txt"), path("to/z.txt")));
        // y.txt is already renamed, so a second rename of it fails.
        assertFalse(FileUtil.renameFile(path("to/y.txt"), path("to/w.txt")));
        assertTrue(FileUtil.deleteFile(path("to/z.txt")));
        assertFalse(FileUtil.checkFileExist(path("to/z.txt")));

        // After the rename and delete, "to" holds only inner/x.txt. Deleting contents removes
        // x.txt and the inner folder (2) and keeps "to". Deleting with the folder itself then
        // counts just "to" (1), and a missing folder counts 0.
        assertEquals(2, FileUtil.deleteFiles(path("to"), false));
        assertTrue(FileUtil.checkDirExist(path("to")));
        assertEquals(0, new File(path("to")).list().length);
        assertEquals(1, FileUtil.deleteFiles(path("to"), true));
        assertFalse(FileUtil.checkDirExist(path("to")));
        assertEquals(0, FileUtil.deleteFiles(path("to"), true));
    }

    @Test
    public void writesAndReadsTextAndIntGrids() {
        assertTrue(FileUtil.createFile(path("data"), "note.txt", "first\nsecond"));
        assertEquals("firstsecond", FileUtil.getStringFromFile(path("data/note.txt")));
        assertNull(FileUtil.getStringFromFile(path("data/missing.txt")));
        // An empty file name is rejected.
        assertFalse(FileUtil.createFile(path("data"), "", "text"));

        int[][] grid = {{1, 2, 3}, {4, 5, 6}};
        assertTrue(FileUtil.createFile(path("data"), "grid.bin", grid));
        // Six ints at four bytes each give 24 bytes, with no header before them.
        assertEquals(24, new File(path("data/grid.bin")).length());
        int[][] read = FileUtil.getInts2DFromFile(path("data/grid.bin"), 2, 3);
        assertArrayEquals(grid[0], read[0]);
        assertArrayEquals(grid[1], read[1]);
        // Three rows of three would need 36 bytes, but only 24 exist, so null is returned.
        assertNull(FileUtil.getInts2DFromFile(path("data/grid.bin"), 3, 3));
    }

    @Test
    public void looksAroundFolders() {
        FileUtil.createFile(path("root/photos/2024"), "a.png", "a");
        FileUtil.createFile(path("root/music"), "b.mp3", "b");
        FileUtil.createFile(path("root"), "readme.txt", "r");

        // Only direct subfolders are listed, so "2024" under photos does not appear.
        assertArrayEquals(new String[] {"music", "photos"}, sorted(FileUtil.getChildDirectory(path("root"))));
        assertArrayEquals(new String[] {"readme.txt"}, FileUtil.getChildFiles(path("root")));
        // A folder without subfolders gives null, not an empty array.
        assertNull(FileUtil.getChildDirectory(path("root/music")));
        // The search returns the folder that contains the match, not the match itself.
        assertEquals(path("root/photos"), FileUtil.searchDirectoryByName(path("root"), "2024"));
        assertNull(FileUtil.searchDirectoryByName(path("root"), "videos"));
        assertTrue(FileUtil.checkDirExist(path("root/music")));
        assertFalse(FileUtil.checkDirExist(path("root/readme.txt")));
        assertTrue(FileUtil.checkFileExist(path("root"), "readme.txt"));

        assertTrue(FileUtil.createNoMediaFile(path("root/photos")));
        assertTrue(FileUtil.checkFileExist(path("root/photos/.nomedia")));

        // The arguments are total, free and available block counts. The expected result uses the
        // 40 available blocks, not the 50 free ones.
        ShadowStatFs.registerStats(path("root"), 100, 50, 40);
        assertEquals(40L * ShadowStatFs.BLOCK_SIZE, FileUtil.availableDiskSpace(path("root")));
    }
}
