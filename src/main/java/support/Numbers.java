package support;

public class Numbers {
}
