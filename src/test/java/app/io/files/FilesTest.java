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
        assertEquals("txt", FileNameUtils.getName("dir/f.txt"));
        assertEquals("wav", FileNameUtils.getName("a.b\\c\\tone.wav"));
        assertEquals("", FileNameUtils.getName("a.b/c"));
        assertEquals("", FileNameUtils.getName("a.b\\c"));
        assertEquals("", FileNameUtils.getName("plain"));
        assertNull(FileNameUtils.getName(null));
        assertEquals(5, FileNameUtils.indexOfExtension("a/b\\f.txt"));
    }

    @Test
    public void copyCountsAndCopiesEveryByteOverSeveralBuffers() throws Exception {
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(data.length, IoUtils.copy(new ByteArrayInputStream(data), out));
        assertArrayEquals(data, out.toByteArray());
        assertEquals(System.lineSeparator(), IoUtils.LINE_SEPARATOR);
    }
}
