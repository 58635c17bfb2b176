package support;

public class Effects {
}
