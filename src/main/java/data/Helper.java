package data;

public class Helper {
}
