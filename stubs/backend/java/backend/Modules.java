// Part of the backend replacement (a stand-in for the app's server): registers every module's routes.
package backend;

public final class Modules {
    private Modules() {
    }

    public static void registerAll(Backend b) {
        StartupApi.register(b);
        AccountApi.register(b);
        MineApi.register(b);
        ScheduleApi.register(b);
        MessageApi.register(b);
        SignInApi.register(b);
        MensesApi.register(b);
        CalendarApi.register(b);
        FestivalApi.register(b);
        WeatherApi.register(b);
        CityApi.register(b);
        CarApi.register(b);
        StarApi.register(b);
        DreamApi.register(b);
    }
}
