package torretra.kubig25.uskywars.task;

public class SignTask implements Runnable {

    @Override
    public void run() {
    }
}
