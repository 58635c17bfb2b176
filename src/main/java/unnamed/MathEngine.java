package unnamed;

public class MathEngine {
}
