package support;

public class Codes {
}
