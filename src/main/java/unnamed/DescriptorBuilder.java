package unnamed;

import java.util.ArrayList;

/**
 * Collects the elements of a descriptor before {@link BuiltSerialDescriptor} is made from it; slot
 * i of each list describes element i.
 */
public final class DescriptorBuilder {
    /** Element names (String). */
    public ArrayList names = new ArrayList();
    /** Element descriptors (Reader2). */
    public ArrayList descriptors = new ArrayList();
    /** Element annotations (List of annotations). */
    public ArrayList annotations = new ArrayList();
    /** Whether each element is optional (Boolean). */
    public ArrayList optionals = new ArrayList();
}
