package unnamed;

public class BinaryIO {
}
