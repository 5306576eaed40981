package metadata;

import java.nio.ByteBuffer;

/**
 * Root table of the emoji metadata FlatBuffer: the buffer, the table position and its vtable.
 */
public final class MetadataList {
    /**
     * Read little-endian, as FlatBuffers store their fields.
     */
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
