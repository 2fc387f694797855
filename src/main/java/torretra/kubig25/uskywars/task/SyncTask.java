package torretra.kubig25.uskywars.task;

public class SyncTask implements Runnable {

    @Override
    public void run() {
    }
}
