package unnamed;

public class Notes {
}
