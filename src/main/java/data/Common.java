package data;

public class Common {
}
