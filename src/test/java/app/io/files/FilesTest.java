/*
 * Checks that FileNameUtils finds extensions in names that mix '/' and '\\' separators or are
 * null, and that IoUtils.copy returns the count of, and copies, all 10000 bytes of its input.
 */
package app.io.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class FilesTest {

    @Test
    public void extensionIsReadAfterTheLastSeparatorOfEitherKind() {
        assertEquals("txt", FileNameUtils.getExtension("dir/f.txt"));
        assertEquals("wav", FileNameUtils.getExtension("a.b\\c\\tone.wav"));
        // The only dot is in a folder name before the last separator, so "a.b/c" has no extension
        // and gives "".
        assertEquals("", FileNameUtils.getExtension("a.b/c"));
        assertEquals("", FileNameUtils.getExtension("a.b\\c"));
        assertEquals("", FileNameUtils.getExtension("plain"));
        assertNull(FileNameUtils.getExtension(null));
        // In a/b\f.txt the dot sits at index 5, after both kinds of separator.
        assertEquals(5, FileNameUtils.indexOfExtension("a/b\\f.txt"));
    }

    @Test
    public void copyCountsAndCopiesEveryByteOverSeveralBuffers() throws Exception {
        byte[] data = new byte[10000];
        // i * 31 cast to byte wraps around the byte range, so a chunk copied to the wrong place
        // would change the array.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(data.length, IoUtils.copy(new ByteArrayInputStream(data), out));
        assertArrayEquals(data, out.toByteArray());
        assertEquals(System.lineSeparator(), IoUtils.LINE_SEPARATOR);
    }
}
