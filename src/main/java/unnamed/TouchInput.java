package unnamed;

public class TouchInput {
}
